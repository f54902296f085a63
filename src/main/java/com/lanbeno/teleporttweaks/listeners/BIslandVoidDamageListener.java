/*
 * Catches void damage to players in allowed worlds. If the player has no island in that world, it
 * runs a configured command as the player. Otherwise it cancels the damage and, after a short
 * delay, teleports the player to just above the highest block at their island's centre. Just
 * before the teleport, the player gets temporary protection: Essentials god mode, or the
 * "invincible" persistent-data key when Essentials is absent. The teleport task itself schedules
 * the matching removal task.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;
import com.lanbeno.teleporttweaks.utils.Config;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.database.objects.Island;

public class BIslandVoidDamageListener implements Listener {
	
	TeleportTweaks plugin;
	
	public BIslandVoidDamageListener(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	@EventHandler
	public void onVoidDamage(EntityDamageEvent e) {
		if (e.getCause() == EntityDamageEvent.DamageCause.VOID && e.getEntity() instanceof Player) {
			Player player = (Player)e.getEntity();
			UUID uuid = player.getUniqueId();
			// Asks BentoBox for the island tied to this UUID in the player's current world; null
			// means there is none there.
			Island island = BentoBox.getInstance().getIslandsManager().getIsland(player.getWorld(), uuid);
			// Only worlds listed in "allowed-worlds" are handled; elsewhere void damage runs as
			// normal.
			if (!Checks.isOutsideAllowedWorlds(player)) {
				if (island == null) {
					// performCommand runs with the player's own permissions, and the damage event
					// is not cancelled on this path.
					player.performCommand(Config.getSetting().getString("Actions.Execute-Command"));
				} else {
					// Cancelled before scheduling so that this hit does no void damage while the
					// teleport waits.
					e.setCancelled(true);
					int x = island.getCenter().getBlockX();
					int z = island.getCenter().getBlockZ();
					// The highest block is taken at damage time, and y+1 below puts the player one
					// block above it: for a centre at 0,0 with its highest block at y=64, the
					// player lands at y=65.
					int y = island.getCenter().getWorld().getHighestBlockYAt(x, z);
					// Delayed 10 ticks, half a second at 20 ticks per second, so the teleport
					// happens after this event has finished.
					new BukkitRunnable() {
						public void run() {
							if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
								Essentials essentials = (Essentials)Bukkit.getPluginManager().getPlugin("Essentials");
								if (!player.hasPermission("essentials.god")) {
									essentials.getUser(player).setGodModeEnabled(true);
									removeEssGod(player, essentials);
								}
							} else {
								PersistentDataContainer data = player.getPersistentDataContainer();
								// In the persistent-data branch, players who are allowed to fly
								// get no protection marker but are still teleported.
								if (!player.getAllowFlight()) {
									data.set(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING, "true");
									removeGod(player);
								}
							}
							player.teleport(new Location(island.getCenter().getWorld(), x, y+1, z));
						}
					}.runTaskLater(TeleportTweaks.getInstance(), 10);
				}
			}
		}
	}
	
	/**
	 * Turns god mode off without re-checking essentials.god; it is only scheduled for players who
	 * lacked that permission when god mode was granted.
	 */
	private void removeEssGod(Player player, Essentials essentials) {
		new BukkitRunnable() {
			public void run() {
				essentials.getUser(player).setGodModeEnabled(false);
			}
		}.runTaskLater(TeleportTweaks.getInstance(), 120); //remove god 6 seconds later
	}
	
	private void removeGod(Player player) {
		new BukkitRunnable() {
			public void run() {
				PersistentDataContainer data = player.getPersistentDataContainer();
				// Removes the key only if it is still there, for example when another listener has
				// not cleared it first.
				if (data.has(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING))
					data.remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
			}
		}.runTaskLater(TeleportTweaks.getInstance(), 120); //remove god 6 seconds later
	}

}
