/*
 * Protects both sides of an accepted EssentialsX teleport request. The requester and the requestee
 * become invulnerable for the configured seconds, and the requester cannot pick up items. A
 * delayed task clears both flags and turns pickup back on. IUser wraps the Bukkit player, so flags
 * are changed through getBase() while messages are sent through the IUser.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import net.ess3.api.IUser;
import net.essentialsx.api.v2.events.TeleportRequestResponseEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class EssentialsTeleportListener implements Listener {

    /**
     * ignoreCancelled skips responses that an earlier listener has already cancelled.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onTpaccept(TeleportRequestResponseEvent e) {
        // Denied or cancelled responses change nothing.
        if (e.isAccept()) {
            // Read once, so both messages and the delay agree on the same number of seconds.
            final int seconds = Config.getSetting().getInt("EssentialsX.no-damage-time");
            final IUser player = e.getRequester();
            player.getBase().setInvulnerable(true);
            player.sendMessage(Options.color(Config.getSetting().getString("messages.ess.invincible").replace("%time%", String.valueOf(seconds))));

            final IUser target = e.getRequestee();
            target.getBase().setInvulnerable(true);
            target.sendMessage(Options.color(Config.getSetting().getString("messages.ess.invincible").replace("%time%", String.valueOf(seconds))));

            // Item pickup is turned off for the requester only.
            player.getBase().setCanPickupItems(false);
            String disable = Options.color(Config.getSetting().getString("status.disabled"));
            player.sendMessage(Options.color(Config.getSetting().getString("messages.ess.pickup-status").replace("%status%", disable)));

            // One task undoes everything after seconds times 20 ticks: 10 seconds gives 200 ticks,
            // and a missing key gives 0, which ends protection on the next tick.
            new BukkitRunnable() {
                @Override
                public void run() {
                    player.getBase().setInvulnerable(false);
                    target.getBase().setInvulnerable(false);
                    player.getBase().setCanPickupItems(true);
                    String enable = Options.color(Config.getSetting().getString("status.enabled"));
                    player.sendMessage(Options.color(Config.getSetting().getString("messages.ess.pickup-status").replace("%status%", enable)));
                }
            }.runTaskLater(TeleportTweaks.getInstance(), seconds * 20);
        }
    }
}
