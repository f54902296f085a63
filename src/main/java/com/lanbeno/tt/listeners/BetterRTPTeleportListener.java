/*
 * Makes a player invulnerable after a BetterRTP teleport for the configured number of seconds and
 * tells them how long it lasts. A delayed task then clears the flag.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import me.SuperRonanCraft.BetterRTP.references.customEvents.RTP_TeleportEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class BetterRTPTeleportListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onRtp(RTP_TeleportEvent e) {
        final Player player = e.getPlayer();
        // Read once per event, so the same value drives both the message and the delay.
        final int seconds = Config.getSetting().getInt("BetterRTP.no-damage-time");
        player.setInvulnerable(true);
        player.sendMessage(Options.color(Config.getSetting().getString("messages.btp.invincible").replace("%time%", String.valueOf(seconds))));

        // The delay is in ticks at 20 per second: 5 configured seconds gives 100 ticks. A missing
        // key reads as 0, which ends protection on the next tick.
        new BukkitRunnable() {
            @Override
            public void run() {
                player.setInvulnerable(false);
            }
        }.runTaskLater(TeleportTweaks.getInstance(), seconds * 20);
    }
}
