/*
 * Gives a player invulnerability and disables item pickup when they use a PlayerWarps warp, for
 * the configured number of seconds. Each change is announced with its configured message. A
 * delayed task then restores both flags and reports that pickup is enabled again.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;
import com.olziedev.playerwarps.api.events.PlayerWarpTeleportEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerWarpsTeleportListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPwTeleport(PlayerWarpTeleportEvent e) {
        final Player player = e.getTeleporter();
        // Read once per event, so the message and the delay use the same value.
        final int seconds = Config.getSetting().getInt("PlayerWarps.no-damage-time");
        player.setInvulnerable(true);
        player.sendMessage(Options.color(Config.getSetting().getString("messages.pw.invincible").replace("%time%", String.valueOf(seconds))));

        // The status text is colored before being substituted into the pickup message.
        player.setCanPickupItems(false);
        String disable = Options.color(Config.getSetting().getString("status.disabled"));
        player.sendMessage(Options.color(Config.getSetting().getString("messages.pw.pickup-status").replace("%status%", disable)));

        // The delay is seconds times 20 ticks: 4 seconds gives 80. A missing key reads as 0, so
        // protection ends on the next tick.
        new BukkitRunnable() {
            @Override
            public void run() {
                player.setInvulnerable(false);
                player.setCanPickupItems(true);
                String enable = Options.color(Config.getSetting().getString("status.enabled"));
                player.sendMessage(Options.color(Config.getSetting().getString("messages.pw.pickup-status").replace("%status%", enable)));
            }
        }.runTaskLater(TeleportTweaks.getInstance(), seconds * 20);
    }
}
