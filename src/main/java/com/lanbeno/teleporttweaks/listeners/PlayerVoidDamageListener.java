package com.lanbeno.teleporttweaks.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;
import com.lanbeno.teleporttweaks.utils.Config;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Fallback void protection when no skyblock plugin is present. Outside the allowed worlds, it runs
 * a configured command as the player.
 */
public class PlayerVoidDamageListener implements Listener {

    TeleportTweaks plugin;

    public PlayerVoidDamageListener(TeleportTweaks plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onVoidDamage(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID) {
            if (e.getEntity() instanceof Player) {
                Player player = (Player) e.getEntity();
                //If the player is null, or the damage event is not from a player, stop.
                if (player == null || e.getEntity() != player) return;

                //In the allowed worlds, run the configured command for the player
                if (Checks.isOutsideAllowedWorlds(player) == false) {
                    e.setDamage(0.0D);
                    player.setInvulnerable(true);
                    // The command runs with the player's own permissions, so the player needs
                    // access to it for it to succeed.
                    player.performCommand(Config.getSetting().getString("Actions.Execute-Command"));

                    // Invulnerability lasts a fixed 60 ticks (3 seconds), whether or not the
                    // command moved the player.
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

    /**
     * The player is saved as they stand when they quit, where the pending task can no longer
     * reach them.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        e.getPlayer().setInvulnerable(false);
    }
}
