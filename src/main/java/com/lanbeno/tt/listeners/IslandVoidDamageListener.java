/*
 * Catches void damage to a player and, inside the allowed worlds, zeroes the damage, makes them
 * invulnerable and teleports them above the center of their BentoBox island in the current world.
 * Protection lifts after a fixed 3 seconds. A player with no island in that world is left alone
 * and takes the void damage normally.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.eclipse.jdt.annotation.Nullable;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.database.objects.Island;

public class IslandVoidDamageListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onVoidEntry(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();
                UUID uuid = player.getUniqueId();
                // The lookup is per world, so a player whose island is in another world gets null
                // here and falls through to normal damage.
                @Nullable final Island island = BentoBox.getInstance().getIslandsManager().getIsland(player.getWorld(), uuid);

                //If the player is null, or the damage event is not from a player, or if there is no island, stop.
                if (player == null || e.getEntity() != player || island == null) return;

                //In the allowed worlds, send the player back to their island
                if (Checks.isOutsideAllowedWorlds(player) == false) {
                    // Zeroing rather than cancelling leaves the event going ahead with no damage
                    // dealt.
                    e.setDamage(0.0D);
                    player.setInvulnerable(true);
                    // The 0.5 offsets put the player in the middle of the center block, and 6
                    // lifts them six blocks above it.
                    player.teleport(island.getCenter().add(0.5, 6, 0.5));

                    // Runs after 3 * 20 = 60 ticks; the length is fixed here and not read from
                    // settings.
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
