package com.lanbeno.tt.listeners;

import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Changing worlds or quitting ends any protection window early and turns item pickup back on.
 */
public class WorldChangeListener implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onWorldChange(PlayerChangedWorldEvent e) {
        // This clears invulnerability from any source, not just from this plugin, and sends the
        // removal message.
        if (e.getPlayer().isInvulnerable()) {
            Player player = e.getPlayer();
            player.setInvulnerable(false);
            player.sendMessage(Options.color(Options.getPrefix() + Config.getSetting().getString("messages.remove")));
        }

        // Pending restore tasks still run later, and they just set the same values again.
        if (e.getPlayer().getCanPickupItems() == false) {
            e.getPlayer().setCanPickupItems(true);
        }
    }

    /**
     * The player is saved as they stand when they quit, where a pending restore task can no
     * longer reach them.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onQuit(PlayerQuitEvent e) {
        e.getPlayer().setInvulnerable(false);
        e.getPlayer().setCanPickupItems(true);
    }
}
