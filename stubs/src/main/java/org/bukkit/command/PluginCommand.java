// Stand-in for Bukkit's PluginCommand: a command from a plugin.yml, with its executor and completer.
package org.bukkit.command;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public TabCompleter getTabCompleter() {
        return completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        // Bukkit also tests permission first and sends the usage message on false.
        return executor != null && executor.onCommand(sender, this, label, args);
    }
}
