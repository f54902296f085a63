/*
 * Turns off Essentials god mode for a player who uses an Essentials warp, unless they hold
 * essentials.god. This also ends any protection that the other listeners granted.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;

import net.ess3.api.IUser;
import net.ess3.api.events.UserWarpEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class EssentialsWarpListener implements Listener {
	
	TeleportTweaks plugin;
	
	public EssentialsWarpListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onWarp(UserWarpEvent e) {
		Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
		IUser player = e.getUser();
		// Players holding essentials.god keep their god mode through warps.
		if (player.isGodModeEnabled() && !player.getBase().hasPermission("essentials.god"))
			essentials.getUser(player.getUUID()).setGodModeEnabled(false);
	}

}
