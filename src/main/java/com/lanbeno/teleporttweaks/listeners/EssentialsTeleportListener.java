/*
 * When an Essentials teleport request is accepted, it gives god mode to both requester and
 * requestee, unless the requestee stands in a disabled region, and then schedules a task that
 * turns god mode off after the configured number of seconds. Anyone holding essentials.god is
 * skipped at both steps, so their own god mode is kept. The Essentials lookup is not null-checked;
 * this listener is only registered when Essentials is enabled.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import net.essentialsx.api.v2.events.TeleportRequestResponseEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class EssentialsTeleportListener implements Listener {
	
	TeleportTweaks plugin;
	
	public EssentialsTeleportListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	/**
	 * MONITOR makes this run after every other handler has had its say on the response, and a
	 * cancelled response gives no protection.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onTpaccept(TeleportRequestResponseEvent e) {
		if(e.isAccept()) {
			Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
			// Read on each acceptance. A value of 5 becomes 100 ticks below; a missing key reads
			// as 0, so the removal task runs on the next tick.
			int seconds = Config.getSetting().getInt("Config.Essentials.Invincible-Duration");
			Player player = e.getRequester().getBase();
			Player target = e.getRequestee().getBase();
			// Skipped only when both players hold essentials.god.
			if (!player.hasPermission("essentials.god") || !target.hasPermission("essentials.god")) {
				// Only the requestee's location is checked. If it lies in a disabled region, both
				// players are told so and neither gets god mode.
				if (Checks.isOutsideDisabledRegions(target)) {
					if (!player.hasPermission("essentials.god")) {
						essentials.getUser(player).setGodModeEnabled(true);
						player.sendMessage(Options.color(Config.getMessage().getString("Messages.Essentials.Invincible").replace("%time%", seconds + "")));
					}
					// Each player is checked separately, so one who holds essentials.god keeps
					// their own state.
					if (!target.hasPermission("essentials.god")) {
						essentials.getUser(target).setGodModeEnabled(true);
						target.sendMessage(Options.color(Config.getMessage().getString("Messages.Essentials.Invincible").replace("%time%", seconds + "")));
					}
				} else {
					player.sendMessage(Options.color(Config.getMessage().getString("Messages.WorldGuard.Blacklisted-Region")));
					target.sendMessage(Options.color(Config.getMessage().getString("Messages.WorldGuard.Blacklisted-Region")));
				}
			}
			// Scheduled on every accepted request, the disabled-region case included, and
			// permissions are checked again when it runs.
			new BukkitRunnable() {
				public void run() {
					if (!player.hasPermission("essentials.god")) {
						essentials.getUser(player).setGodModeEnabled(false);
						player.sendMessage(Options.color(Config.getMessage().getString("Messages.Essentials.Not-Invincible")));
					}
					if (!target.hasPermission("essentials.god")) {
						essentials.getUser(target).setGodModeEnabled(false);
						target.sendMessage(Options.color(Config.getMessage().getString("Messages.Essentials.Not-Invincible")));
					}
				}
			}.runTaskLater(TeleportTweaks.getInstance(), seconds*20); //remove god X seconds later
		}
	}

}
