/*
 * Bootstraps the plugin: it publishes itself in a static field, creates the config files, wires
 * the tptw command and its tab completer, then registers event listeners. Two listeners are always
 * registered. Which of three void-damage listeners is used depends on which skyblock plugin is
 * loaded. Each teleport hook needs both a settings flag and its target plugin. The static field is
 * set first so that getInstance() returns this instance for everything enabled after it.
 */
package com.lanbeno.tt;

import com.lanbeno.tt.commands.Commands;
import com.lanbeno.tt.commands.Completing;
import com.lanbeno.tt.listeners.AngelChestListener;
import com.lanbeno.tt.listeners.BetterRTPTeleportListener;
import com.lanbeno.tt.listeners.CMITeleportListener;
import com.lanbeno.tt.listeners.EssentialsTeleportListener;
import com.lanbeno.tt.listeners.IslandVoidDamageListener;
import com.lanbeno.tt.listeners.PlayerDamageListener;
import com.lanbeno.tt.listeners.PlayerVoidDamageListener;
import com.lanbeno.tt.listeners.PlayerWarpsTeleportListener;
import com.lanbeno.tt.listeners.SuperiorVoidDamageListener;
import com.lanbeno.tt.listeners.WarpsTeleportListener;
import com.lanbeno.tt.listeners.WorldChangeListener;
import com.lanbeno.tt.utils.Config;

import org.bukkit.plugin.java.JavaPlugin;

import world.bentobox.bentobox.BentoBox;

public class TeleportTweaks extends JavaPlugin {

    /**
     * Static handle to the running instance. It is set at the start of onEnable and cleared in
     * onDisable, so getInstance() returns null outside that window.
     */
    public static TeleportTweaks plugin;

    private Config config = new Config();

    @Override
    public void onEnable() {
        // Assigned before anything else so that code reached during the rest of onEnable already
        // sees the instance.
        plugin = this;

        //setup the files/contents
        config.createFiles();

        //register commands & its stuff
        getCommand("tptw").setExecutor(new Commands());
        // The completer only shapes suggestions; the executor above does the actual work.
        getCommand("tptw").setTabCompleter(new Completing());

        //Register normal events (NO PLUGINS)
        getServer().getPluginManager().registerEvents(new PlayerDamageListener(), this);
        // These two listeners are registered unconditionally and need no other plugin.
        getServer().getPluginManager().registerEvents(new WorldChangeListener(), this);

        //Register Angel Chest
        if (getServer().getPluginManager().getPlugin("AngelChest") != null) {
            getServer().getPluginManager().registerEvents(new AngelChestListener(), this);
        }

        // Exactly one void-damage listener is registered. BentoBox takes precedence over
        // SuperiorSkyblock2 when both are loaded, and the plain listener is the fallback when
        // neither is.
        if (getServer().getPluginManager().getPlugin("BentoBox") != null) {
            getServer().getPluginManager().registerEvents(new IslandVoidDamageListener(), this);
            getLogger().info("Using different PlayerDamageEvent to prevent deaths from void in islands");
        } else if (getServer().getPluginManager().getPlugin("SuperiorSkyblock2") != null) {
            getServer().getPluginManager().registerEvents(new SuperiorVoidDamageListener(), this);
            getLogger().info("Using different PlayerDamageEvent to prevent deaths from void in islands");
        } else {
            getServer().getPluginManager().registerEvents(new PlayerVoidDamageListener(), this);
            getLogger().info("Using normal PlayerDamageEvent to prevent deaths from void");
        }

        // Each teleport hook needs its settings flag, which is false when the key is missing, and
        // its target plugin loaded. The flag is checked first, so a disabled hook is skipped even
        // when the plugin is present. Nothing is logged when the flag is on but the plugin is
        // absent.
        if (Config.getSetting().getBoolean("BetterRTP.enabled", false)) {
            if (getServer().getPluginManager().getPlugin("BetterRTP") != null) {
                getServer().getPluginManager().registerEvents(new BetterRTPTeleportListener(), this);
                getLogger().info("Hooking into BetterRtp");
            }
        }

        if (Config.getSetting().getBoolean("CMI.enabled", false)) {
            if (getServer().getPluginManager().getPlugin("CMI") != null) {
                getServer().getPluginManager().registerEvents(new CMITeleportListener(), this);
                getLogger().info("Hooking into CMI");
            }
        }

        if (Config.getSetting().getBoolean("EssentialsX.enabled", false)) {
            if (getServer().getPluginManager().getPlugin("Essentials") != null) {
                getServer().getPluginManager().registerEvents(new EssentialsTeleportListener(), this);
                getLogger().info("Hooking into EssentialsX");
            }
        }

        if (Config.getSetting().getBoolean("PlayerWarps.enabled", false)) {
            if (getServer().getPluginManager().getPlugin("PlayerWarps") != null) {
                getServer().getPluginManager().registerEvents(new PlayerWarpsTeleportListener(), this);
                getLogger().info("Hooking into PlayerWarps");
            }
        }

        if (Config.getSetting().getBoolean("Warps.enabled", false)) {
            // BentoBox is asked for its Warps addon only when BentoBox is loaded.
            if (getServer().getPluginManager().getPlugin("BentoBox") != null && BentoBox.getInstance().getAddonsManager().getAddonByName("Warps").isPresent()) {
                getServer().getPluginManager().registerEvents(new WarpsTeleportListener(), this);
                getLogger().info("Hooking into Warps addon from BentoBox");
            }
        }
    }

    @Override
    public void onDisable() {
        // Cleared so that getInstance() stops returning the disabled instance.
        plugin = null;
    }

    // Main instance
    public static TeleportTweaks getInstance() {
        return plugin;
    }
}
