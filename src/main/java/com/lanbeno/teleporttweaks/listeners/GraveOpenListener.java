/*
 * Stops protected players from opening graves they do not own. It uses the same protection test as
 * the AngelChest listener: Essentials god mode when Essentials is loaded, otherwise the
 * "invincible" persistent-data key.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;
import com.ranull.graves.event.GraveOpenEvent;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

public class GraveOpenListener implements Listener {
	
	TeleportTweaks plugin;
	
	public GraveOpenListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onGraveOpen(GraveOpenEvent e) {
		// Cast to Player so that its persistent data can be read and messages sent.
		Player player = (Player)e.getPlayer();
		if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
			Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
			// Ownership is a name comparison against the grave's stored owner name.
			if (essentials.getUser(e.getPlayer()).isGodModeEnabled() && !e.getPlayer().getName().equals(e.getGrave().getOwnerName())) {
				player.sendMessage(Options.color(Config.getMessage().getString("Messages.Graves.Cannot-Loot")));
				e.setCancelled(true);
			}
		} else {
			PersistentDataContainer data = player.getPersistentDataContainer();
			// The key's presence alone marks a player as protected; its value is ignored.
			if (data.has(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING) && !e.getPlayer().getName().equals(e.getGrave().getOwnerName())) {
				player.sendMessage(Options.color(Config.getMessage().getString("Messages.Graves.Cannot-Loot")));
				e.setCancelled(true);
			}
		}
	}

}
