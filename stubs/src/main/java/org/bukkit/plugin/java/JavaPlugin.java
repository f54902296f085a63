// Stand-in for Bukkit's JavaPlugin: a plug-in's name, data folder, commands and enabled state.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {

    private Server server;
    private String name;
    private File dataFolder;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private boolean enabled;

    public JavaPlugin() {
    }

    /** For the stand-in plug-ins that come with the stand-in server, which have no plugin.yml. */
    protected JavaPlugin(String name) {
        init(Bukkit.getServer(), name, Set.of());
    }

    /** Called by the server when it loads the plug-in. */
    public void init(Server server, String name, Collection<?> commandNames) {
        this.server = server;
        this.name = name;
        this.dataFolder = new File(server.getFolder(), "plugins/" + name);
        for (Object command : commandNames)
            commands.put(command.toString().toLowerCase(), new PluginCommand());
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled)
                onEnable();
            else
                onDisable();
        }
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** A command that this plug-in's plugin.yml declares, or null. */
    public PluginCommand getCommand(String name) {
        // Command aliases never match here, unlike Bukkit.
        return commands.get(name.toLowerCase());
    }

    /** Copies a file bundled in the plug-in into its data folder; an existing one is kept unless replace is true. */
    public void saveResource(String path, boolean replace) {
        File out = new File(dataFolder, path);
        // An existing file is kept silently here; Bukkit logs a warning.
        if (out.exists() && !replace)
            return;
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(path)) {
            if (in == null)
                throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
