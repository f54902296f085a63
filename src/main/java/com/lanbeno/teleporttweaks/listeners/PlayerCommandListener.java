/*
 * Cancels /tpa and /tpahere when the named target is online, in the same world and closer than the
 * configured minimum distance, and tells the sender that the target is too near.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandListener implements Listener {
	
	TeleportTweaks plugin;
	
	public PlayerCommandListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerCommand(PlayerCommandPreprocessEvent e) {
		String[] cmd = e.getMessage().split(" ");
		// The match ignores case but must be exact, so other spellings of these commands pass
		// through unchecked.
		if (cmd[0].equalsIgnoreCase("/tpa") || cmd[0].equalsIgnoreCase("/tpahere")) {
			//No target name given
			if (cmd.length < 2)
				return;
			Player sender = e.getPlayer();
			// Resolves the name to an online player; when that fails, the command goes ahead
			// unchanged.
			Player target = Bukkit.getPlayer(cmd[1]);
			if (target == null)
				return;
			// Worlds are compared first because Location.distance throws for locations in
			// different worlds. With a minimum of 10, a target 6 blocks away is blocked, while one
			// 12 blocks away or in another world is not. A missing setting reads as 0 and blocks
			// nothing.
			if (target.getWorld().getName().equals(sender.getWorld().getName()) && sender.getLocation().distance(target.getLocation()) < Config.getSetting().getDouble("Config.Essentials.Min-Tpa-Distance")) {
				sender.sendMessage(Options.color(Config.getMessage().getString("Messages.Essentials.Tpa-Near").replace("%player%", target.getName())));
				e.setCancelled(true);
			}
		}
	}

}
