/*
 * When the BentoBox Deny-Visitor-PvP setting is on, it protects visitors who enter an island and
 * removes that protection when they leave or when their rank on the island rises. Protection is
 * Essentials god mode if Essentials is loaded, otherwise the "invincible" persistent-data key that
 * the loot and void listeners also check. On the Essentials path, players holding essentials.god
 * are left untouched so their own god mode is not changed. The setting is read at each event.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

import world.bentobox.bentobox.api.events.island.IslandEnterEvent;
import world.bentobox.bentobox.api.events.island.IslandExitEvent;
import world.bentobox.bentobox.api.events.island.IslandRankChangeEvent;

public class BIslandActionListener implements Listener {
	
	TeleportTweaks plugin;
	
	public BIslandActionListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onPlayerIslandEnter(IslandEnterEvent e) {
		if(Config.getSetting().getBoolean("Config.BentoBox.Deny-Visitor-PvP", false)) {
			// A visitor is a player who is missing from the island's members map and has a rank
			// below 1 there.
			if (!e.getIsland().getMembers().containsKey(e.getPlayerUUID()) && e.getIsland().getRank(e.getPlayerUUID()) < 1) {
				Player player = Bukkit.getPlayer(e.getPlayerUUID());
				if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
					// The permission check applies only on the Essentials path; the
					// persistent-data branch marks every visitor.
					if (!player.hasPermission("essentials.god")) {
						Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
						essentials.getUser(player).setGodModeEnabled(true);
						player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Warning")));
					}
				} else {
					PersistentDataContainer data = player.getPersistentDataContainer();
					// The value "true" is never read back; the other listeners only test whether
					// the key exists.
					data.set(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING, "true");
					player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Warning")));
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerIslandLeave(IslandExitEvent e) {
		if(Config.getSetting().getBoolean("Config.BentoBox.Deny-Visitor-PvP", false)) {
			// Uses the same visitor test as entry, so the players marked on entry are the ones
			// cleared on exit.
			if (!e.getIsland().getMembers().containsKey(e.getPlayerUUID()) && e.getIsland().getRank(e.getPlayerUUID()) < 1) {
				Player player = Bukkit.getPlayer(e.getPlayerUUID());
				if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
					if (!player.hasPermission("essentials.god")) {
						Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
						essentials.getUser(player).setGodModeEnabled(false);
						player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Removed")));
					}
				} else {
					PersistentDataContainer data = player.getPersistentDataContainer();
					data.remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
					player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Removed")));
				}
			}
		}
	}
	
	@EventHandler
	public void onPlayerIslandRank(IslandRankChangeEvent e) {
		if(Config.getSetting().getBoolean("Config.BentoBox.Deny-Visitor-PvP", false)) {
			// Both bounds are strict. A change from rank 0 to 500 matches, while 0 to 1 does not,
			// because 1 is not greater than 1.
			if (e.getOldRank() < 1 && e.getNewRank() > 1) {
				Player player = Bukkit.getPlayer(e.getPlayerUUID());
				if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
					if (!player.hasPermission("essentials.god")) {
						Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
						essentials.getUser(player).setGodModeEnabled(false);
						player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Removed")));
					}
				} else {
					// Removing a key that is absent leaves the container unchanged, so this step
					// has no effect on players who were never marked.
					PersistentDataContainer data = player.getPersistentDataContainer();
					data.remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
					player.sendMessage(Options.color(Config.getMessage().getString("Messages.BentoBox.Immunity-Removed")));
				}
			}
		}
	}

}
