/*
 * Holds config.yml and messages.yml in static fields shared by all callers. createFiles must run
 * once before any getter, reload or set, since it sets the File fields and does the first load;
 * until then getSetting and getMessage return null. Only the settings file is ever written back,
 * through set.
 */
package com.lanbeno.teleporttweaks.utils;

import com.lanbeno.teleporttweaks.TeleportTweaks;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    private static File configFile;
    private static File messagesFile;
    private static FileConfiguration config;
    private static FileConfiguration messages;

    public void createFiles() {
        configFile = new File(TeleportTweaks.getInstance().getDataFolder(), "config.yml");
        messagesFile = new File(TeleportTweaks.getInstance().getDataFolder(), "messages.yml");

        // A missing file is replaced by the copy bundled in the plugin jar, and the false flag
        // means an existing file is never overwritten.
        if (!configFile.exists()) {
            configFile.getParentFile().mkdirs();
            TeleportTweaks.getInstance().saveResource("config.yml", false);
        }

        if (!messagesFile.exists()) {
            messagesFile.getParentFile().mkdirs();
            TeleportTweaks.getInstance().saveResource("messages.yml", false);
        }

        config = new YamlConfiguration();
        messages = new YamlConfiguration();

        // Both loads share one try, so if config.yml fails to parse, messages.yml is never loaded
        // and stays an empty configuration. The error is only printed, and later lookups get
        // default values instead of failing.
        try {
            config.load(configFile);
            messages.load(messagesFile);
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }

    }

    public static void reload() {
        // Replaces both objects wholesale. A caller still holding a previously fetched
        // FileConfiguration keeps reading the old values, while code that calls getSetting on each
        // event sees the new ones.
        config = YamlConfiguration.loadConfiguration(configFile);
        messages = YamlConfiguration.loadConfiguration(messagesFile);
    }

    public static FileConfiguration getSetting() {
        return config;
    }

    public static FileConfiguration getMessage() {
        return messages;
    }

    /**
     * Each call rewrites the whole of config.yml on disk right away.
     */
    public static void set(String path, Object value) {
        config.set(path, value);
        saveConfig();
    }

    private static void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
