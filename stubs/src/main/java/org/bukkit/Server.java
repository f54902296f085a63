// Stand-in for the Minecraft server: it loads plug-ins, keeps players, dispatches commands, and
// runs scheduled tasks when it is ticked. Its main method runs it with a console on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Server {

    private record Task(Plugin plugin, Runnable runnable, long due) {}

    private final File folder;
    private final PluginManager pluginManager = new PluginManager(this);
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<Player> players = new ArrayList<>();
    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** A server whose plug-ins keep their files in folder/plugins. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.setServer(this);
    }

    public File getFolder() {
        return folder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Player addPlayer(String name, Location location) {
        Player player = new Player(name, location);
        players.add(player);
        return player;
    }

    /** The player leaves: listeners hear of it, and the player is then saved as they stand. */
    public void removePlayer(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public Player getPlayer(String name) {
        // Only the whole name matches, ignoring case; Bukkit also accepts an unambiguous prefix of
        // an online player's name.
        return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    /** Runs a command line, without its slash, as the sender. */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What the sender is offered on pressing tab after typing the line, without its slash. */
    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null || command.getTabCompleter() == null)
            return List.of();
        return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public void runTaskLater(Plugin plugin, Runnable runnable, long delay) {
        tasks.add(new Task(plugin, runnable, currentTick + delay));
    }

    public void cancelTasks(Plugin plugin) {
        tasks.removeIf(t -> t.plugin() == plugin);
    }

    /** Lets that many ticks pass, running each task when it is due. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            List<Task> due = new ArrayList<>();
            tasks.removeIf(t -> t.due() <= currentTick && due.add(t));
            due.forEach(t -> t.runnable().run());
        }
    }

    /** Loads and enables the plug-in jars given, then reads console commands until "stop". */
    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."));
        for (String jar : args)
            server.pluginManager.enablePlugin(server.pluginManager.loadPlugin(new File(jar)));
        server.console.sendMessage("Done: type a command, or stop to end.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank())
                server.dispatchCommand(server.console, line.trim());
        }
        server.pluginManager.disablePlugins();
    }
}
