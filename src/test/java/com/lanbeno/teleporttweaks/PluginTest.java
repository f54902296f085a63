/*
 * Base for the plug-in tests. Each test gets a new temporary folder, a server and an overworld
 * named 'world'. Helpers enable plug-ins, fire events, and set or read the 'invincible' key that
 * is used in place of god mode when Essentials is absent.
 */
package com.lanbeno.teleporttweaks;

import java.io.File;

import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in on a stand-in server in a fresh folder, loaded from its plugin.yml as a server
 * loads it, after the stand-in plug-ins that a test enables first.
 */
abstract class PluginTest {

    /**
     * JUnit supplies a fresh empty directory for each test, so data files never carry over from
     * one test to another.
     */
    @TempDir
    File folder;
    Server server;
    World world;

    @BeforeEach
    void startServer() {
        server = new Server(folder);
        world = new World("world", World.Environment.NORMAL);
    }

    void enable(JavaPlugin... others) throws Exception {
        for (JavaPlugin other : others)
            server.getPluginManager().enablePlugin(other);
        // The place the compiled TeleportTweaks classes were loaded from. The plugin manager loads
        // the plug-in from there.
        File classes = new File(TeleportTweaks.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        server.getPluginManager().enablePlugin(server.getPluginManager().loadPlugin(classes));
    }

    File dataFile(String name) {
        return new File(folder, "plugins/TeleportTweaks/" + name);
    }

    Player player(String name, World world, double x) {
        // Players always stand at y 64, z 0, so x alone sets how far apart they are.
        return server.addPlayer(name, new Location(world, x, 64, 0));
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /** A message from messages.yml as players are sent it. */
    static String message(String path) {
        // Coloured with Options.color so that it equals the text players receive.
        return Options.color(Config.getMessage().getString(path));
    }

    static NamespacedKey invincible() {
        return new NamespacedKey(TeleportTweaks.getInstance(), "invincible");
    }

    static void setInvincible(Player player, String value) {
        player.getPersistentDataContainer().set(invincible(), PersistentDataType.STRING, value);
    }

    static boolean isInvincible(Player player) {
        // Checks only that the key exists, whatever its value.
        return player.getPersistentDataContainer().has(invincible(), PersistentDataType.STRING);
    }
}
