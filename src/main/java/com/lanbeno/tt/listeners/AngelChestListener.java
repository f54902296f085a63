/*
 * Refuses to open an AngelChest for a player who is currently invulnerable, as the teleport
 * listeners make them during a protection window, and tells the player why.
 */
package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import de.jeff_media.angelchest.events.AngelChestOpenEvent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class AngelChestListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onChestOpen(AngelChestOpenEvent e) {
        if (e.getPlayer().isInvulnerable()) {
            Player player = e.getPlayer();
            player.sendMessage(Options.color(Config.getSetting().getString("messages.ac.cant-loot")));
            // Cancelling keeps the chest closed for this attempt only.
            e.setCancelled(true);
        }
    }
}
