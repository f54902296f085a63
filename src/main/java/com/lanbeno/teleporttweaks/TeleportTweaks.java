/*
 * Plugin entry point. On enable, it stores itself in a static field so that listeners can reach it
 * through getInstance, asks Config to create its files, and then registers the /tptw command
 * handlers and the event listeners. Which listeners are registered depends on which companion
 * plugins are enabled at that moment and on two config switches. The Config files must therefore
 * exist before loadListeners runs. The plugin reference and the console sender are shared
 * statically across the code.
 */
package com.lanbeno.teleporttweaks;

import com.lanbeno.teleporttweaks.commands.Commands;
import com.lanbeno.teleporttweaks.commands.Completing;
import com.lanbeno.teleporttweaks.listeners.AngelChestOpenListener;
import com.lanbeno.teleporttweaks.listeners.BIslandActionListener;
import com.lanbeno.teleporttweaks.listeners.BIslandVoidDamageListener;
import com.lanbeno.teleporttweaks.listeners.EssentialsTeleportListener;
import com.lanbeno.teleporttweaks.listeners.EssentialsWarpListener;
import com.lanbeno.teleporttweaks.listeners.GraveOpenListener;
import com.lanbeno.teleporttweaks.listeners.PlayerCommandListener;
import com.lanbeno.teleporttweaks.listeners.PlayerDamageListener;
import com.lanbeno.teleporttweaks.listeners.PlayerVoidDamageListener;
import com.lanbeno.teleporttweaks.listeners.PlayerWarpsListener;
import com.lanbeno.teleporttweaks.listeners.SIslandVoidDamageListener;
import com.lanbeno.teleporttweaks.utils.Config;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class TeleportTweaks extends JavaPlugin {
	
	/**
	 * This instance is used only for createFiles; settings and messages are read elsewhere through
	 * Config's static accessors.
	 */
	private Config config = new Config();
	private static ConsoleCommandSender sender = Bukkit.getConsoleSender();
	public static TeleportTweaks plugin;
	
	@Override
	public void onEnable() {
		// Assigned first so that the listeners, and the NamespacedKey objects built inside them,
		// can call getInstance.
		plugin = this;
		//Create config files
		config.createFiles();
		loadCommands();
		loadListeners();
	}
	
	@Override
	public void onDisable() {
		// Cleared on disable, so getInstance returns null from then on.
		plugin = null;
	}
	
	public void loadCommands() {
		new Commands(this);
		new Completing(this);
	}

	public void loadListeners() {
		if (Bukkit.getPluginManager().isPluginEnabled("AngelChest"))
			new AngelChestOpenListener(this);
		// BentoBox takes precedence over SuperiorSkyblock2, and exactly one void-damage listener
		// is registered: when neither island plugin is enabled, the generic player listener is
		// used.
		if (Bukkit.getPluginManager().isPluginEnabled("BentoBox")) {
			new BIslandActionListener(this);
			new BIslandVoidDamageListener(this);
		} else if (Bukkit.getPluginManager().isPluginEnabled("SuperiorSkyblock2"))
			new SIslandVoidDamageListener(this);
		else
			new PlayerVoidDamageListener(this);
		// Requires both the config flag, which defaults to false, and an enabled Essentials
		// plugin; the flag is read here, when this method runs.
		if (Config.getSetting().getBoolean("Config.Essentials.Enabled", false) && Bukkit.getPluginManager().isPluginEnabled("Essentials")) {
			new EssentialsWarpListener(this);
			new EssentialsTeleportListener(this);
		}
		if (Bukkit.getPluginManager().isPluginEnabled("Graves"))
			new GraveOpenListener(this);
		if (Config.getSetting().getBoolean("Config.PlayerWarps.Enabled", false) && Bukkit.getPluginManager().isPluginEnabled("PlayerWarps"))
			new PlayerWarpsListener(this);
		// These two listeners are registered regardless of which other plugins are present.
		new PlayerDamageListener(this);
		new PlayerCommandListener(this);
	}
	
	//Get plugin instance
	public static TeleportTweaks getInstance() {
		return plugin;
	}
	
	//Get the console command sender
	public static ConsoleCommandSender getConsole() {
		return sender;
	}

}
