// Stand-in for Bukkit's plug-in manager: loads plug-ins from their plugin.yml, enables and
// disables them, and calls the event handlers they register.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {}

    private final Server server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Loads the plug-in in a jar or class folder: its main class, name and commands come from its plugin.yml. */
    public JavaPlugin loadPlugin(File file) throws IOException {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL descriptor = loader.findResource("plugin.yml");
        if (descriptor == null)
            throw new IOException(file + " holds no plugin.yml");
        YamlConfiguration yml = new YamlConfiguration();
        try (InputStream in = descriptor.openStream()) {
            yml.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main"), true, loader).getDeclaredConstructor().newInstance();
            Object commands = yml.get("commands");
            plugin.init(server, yml.getString("name"), commands instanceof Map<?, ?> map ? map.keySet() : Set.of());
            plugins.put(plugin.getName(), plugin);
            return plugin;
        } catch (InvalidConfigurationException | ReflectiveOperationException e) {
            throw new IOException("Cannot load " + file, e);
        }
    }

    /**
     * Unlike Bukkit, which fires a PluginEnableEvent when it enables a plug-in, this stub calls no
     * event.
     */
    public void enablePlugin(JavaPlugin plugin) {
        plugins.putIfAbsent(plugin.getName(), plugin);
        plugin.setEnabled(true);
    }

    /** Disables every plug-in, the last enabled first, with its tasks and handlers. */
    public void disablePlugins() {
        // Bukkit fires a PluginDisableEvent for each plug-in it disables; this stub fires none.
        List<JavaPlugin> enabled = new ArrayList<>(plugins.values());
        for (int i = enabled.size() - 1; i >= 0; i--) {
            JavaPlugin plugin = enabled.get(i);
            plugin.setEnabled(false);
            server.cancelTasks(plugin);
            handlers.removeIf(h -> h.plugin() == plugin);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public PluginCommand getCommand(String label) {
        for (JavaPlugin plugin : plugins.values()) {
            if (plugin.isEnabled() && plugin.getCommand(label) != null)
                return plugin.getCommand(label);
        }
        return null;
    }

    /**
     * Unlike Bukkit, which throws IllegalPluginAccessException when the plug-in is not enabled,
     * this stub registers the listener anyway.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler info = method.getAnnotation(EventHandler.class);
            if (info != null && method.getParameterCount() == 1)
                handlers.add(new Handler(plugin, listener, method, info));
        }
    }

    /**
     * Calls each handler that takes this kind of event, in priority order; once the event is
     * cancelled, handlers that ignore cancelled events are skipped. A handler that throws is
     * reported and the others still run.
     */
    public void callEvent(Event event) {
        // Bukkit throws IllegalStateException when a synchronous event is called off the main
        // thread; this stub does no thread check.
        List<Handler> called = handlers.stream().filter(h -> h.method().getParameterTypes()[0].isInstance(event))
                .sorted(Comparator.comparing((Handler h) -> h.info().priority())).toList();
        for (Handler handler : called) {
            if (handler.info().ignoreCancelled() && event instanceof Cancellable c && c.isCancelled())
                continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException | IllegalAccessException e) {
                System.err.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName());
                e.printStackTrace();
            }
        }
    }
}
