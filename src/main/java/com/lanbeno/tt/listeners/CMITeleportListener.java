/*
 * Reacts to a CMI tpa or tpahere request. Both the offering and the accepting player become
 * invulnerable for the configured seconds, and the offering player also stops picking up items. A
 * single delayed task restores all three flags together and reports that pickup is back on. Other
 * request actions are ignored.
 */
package com.lanbeno.tt.listeners;

import com.Zrips.CMI.Modules.tp.TpManager;
import com.Zrips.CMI.events.CMIPlayerTeleportRequestEvent;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.scheduler.BukkitRunnable;

public class CMITeleportListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onCMITeleport(CMIPlayerTeleportRequestEvent e) {
        // Only these two actions are handled; any other TpAction leaves both players untouched.
        if (e.getAction() == TpManager.TpAction.tpa || e.getAction() == TpManager.TpAction.tpahere) {
            final Player player = e.getWhoOffers();
            final int seconds = Config.getSetting().getInt("CMI.no-damage-time");
            player.setInvulnerable(true);
            player.sendMessage(Options.color(Config.getSetting().getString("messages.cmi.invincible").replace("%time%", String.valueOf(seconds))));

            // Only the offering player loses item pickup; the accepting player keeps pickup
            // throughout.
            player.setCanPickupItems(false);
            String disable = Options.color(Config.getSetting().getString("status.disabled"));
            player.sendMessage(Options.color(Config.getSetting().getString("messages.cmi.pickup-status").replace("%status%", disable)));

            final Player target = e.getWhoAccepts();
            target.setInvulnerable(true);
            target.sendMessage(Options.color(Config.getSetting().getString("messages.cmi.invincible").replace("%time%", String.valueOf(seconds))));

            // A single task ends both players' protection on the same tick. The delay is seconds
            // times 20 ticks, so 3 seconds gives 60. The status and message text are read when the
            // task runs, so a reload in between shows the new wording.
            new BukkitRunnable() {
                @Override
                public void run() {
                    player.setInvulnerable(false);
                    target.setInvulnerable(false);
                    player.setCanPickupItems(true);
                    String enable = Options.color(Config.getSetting().getString("status.enabled"));
                    player.sendMessage(Options.color(Config.getSetting().getString("messages.cmi.pickup-status").replace("%status%", enable)));
                }
            }.runTaskLater(TeleportTweaks.getInstance(), seconds * 20);
        }
    }
}
