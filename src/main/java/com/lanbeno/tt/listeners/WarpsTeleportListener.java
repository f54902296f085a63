/*
 * When a BentoBox Warps teleport starts, makes the player invulnerable and stops item pickup for
 * the configured number of seconds, with a message for each change. A delayed task restores both
 * flags and reports that pickup is enabled again. The handler runs at LOWEST priority, so it runs
 * before other listeners of the same event.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

import world.bentobox.warps.event.WarpInitiateEvent;

public class WarpsTeleportListener implements Listener {

    @EventHandler(priority = EventPriority.LOWEST)
    public void onWarpTeleport(WarpInitiateEvent e) {
        // The event's player id is resolved to the online Player through Bukkit.getPlayer.
        final Player player = Bukkit.getPlayer(e.getPlayer());
        // Read once per event, so the message and the delay agree.
        final int seconds = Config.getSetting().getInt("Warps.no-damage-time");
        player.setInvulnerable(true);
        player.sendMessage(Options.color(Config.getSetting().getString("messages.warps.invincible").replace("%time%", String.valueOf(seconds))));

        player.setCanPickupItems(false);
        String disable = Options.color(Config.getSetting().getString("status.disabled"));
        player.sendMessage(Options.color(Config.getSetting().getString("messages.warps.pickup-status").replace("%status%", disable)));

        // The delay is seconds times 20 ticks: 6 seconds gives 120. A missing key reads as 0,
        // which ends protection on the next tick.
        new BukkitRunnable() {
            @Override
            public void run() {
                player.setInvulnerable(false);
                player.setCanPickupItems(true);
                String enable = Options.color(Config.getSetting().getString("status.enabled"));
                player.sendMessage(Options.color(Config.getSetting().getString("messages.warps.pickup-status").replace("%status%", enable)));
            }
        }.runTaskLater(TeleportTweaks.getInstance(), seconds * 20);
    }
}
