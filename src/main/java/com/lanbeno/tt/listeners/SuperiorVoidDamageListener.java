/*
 * Catches void damage to a player who has a SuperiorSkyblock2 island. Inside the allowed worlds it
 * zeroes the damage, makes them invulnerable and teleports them eight blocks above the island
 * center for the dimension they are in. Protection lifts after a fixed 3 seconds. Players without
 * an island take the void damage normally.
 */
package com.lanbeno.tt.listeners;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;

import java.util.UUID;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.eclipse.jdt.annotation.Nullable;

public class SuperiorVoidDamageListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onVoidEntry(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();
                UUID uuid = player.getUniqueId();
                // Looked up by player rather than by world, so a fall in any allowed world leads
                // back to the same island.
                @Nullable final Island island = SuperiorSkyblockAPI.getPlayer(uuid).getIsland();

                //If the player is null, or the damage event is not from a player, or if there is no island, stop.
                if (player == null || e.getEntity() != player || island == null) return;

                //In the allowed worlds, send the player back to their island
                if (Checks.isOutsideAllowedWorlds(player) == false) {
                    // The environment picks the island center that matches the dimension of the
                    // fall; a fall in a nether world, for example, returns the player to the
                    // island's nether center.
                    World.Environment env = player.getWorld().getEnvironment();
                    e.setDamage(0.0D);
                    player.setInvulnerable(true);
                    // The 0.5 offsets put the player in the middle of the center block, and 8
                    // lifts them eight blocks above it.
                    player.teleport(island.getCenter(env).add(0.5, 8, 0.5));

                    // Runs after 3 * 20 = 60 ticks, a fixed length not read from settings.
                    new BukkitRunnable() {
                        @Override
                        public void run() {
                            player.setInvulnerable(false);
                        }
                    }.runTaskLater(TeleportTweaks.getInstance(), 3 * 20);
                }
            }
        }
    }
}
