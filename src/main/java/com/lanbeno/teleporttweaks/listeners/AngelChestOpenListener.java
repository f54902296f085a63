/*
 * Stops a protected player from opening another player's AngelChest. A player counts as protected
 * if they have Essentials god mode when Essentials is loaded, or otherwise an "invincible" entry
 * in their persistent data; the island and void listeners set and remove that same key. This
 * listener never blocks a chest's owner.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import de.jeff_media.angelchest.events.AngelChestOpenEvent;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class AngelChestOpenListener implements Listener {
	
	TeleportTweaks plugin;
	
	public AngelChestOpenListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onChestOpen(AngelChestOpenEvent e) {
		Player player = e.getPlayer();
		// Whether Essentials is loaded decides which protection marker is read.
		if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
			Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
			// Ownership is decided by comparing player names, not UUIDs.
			if (essentials.getUser(e.getPlayer()).isGodModeEnabled() && !e.getPlayer().getName().equals(e.getAngelChest().getPlayer().getName())) {
				player.sendMessage(Options.color(Config.getMessage().getString("Messages.AngelChest.Cannot-Loot")));
				e.setCancelled(true);
			}
		} else {
			PersistentDataContainer data = player.getPersistentDataContainer();
			// Only the key's presence matters; its stored value is not read.
			if (data.has(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING) && !e.getPlayer().getName().equals(e.getAngelChest().getPlayer().getName())) {
				player.sendMessage(Options.color(Config.getMessage().getString("Messages.AngelChest.Cannot-Loot")));
				e.setCancelled(true);
			}
		}
	}

}
