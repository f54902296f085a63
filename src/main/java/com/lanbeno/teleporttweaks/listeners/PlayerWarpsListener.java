/*
 * Grants temporary invincibility after a PlayerWarps teleport that was not cancelled, lasting
 * Config.Essentials.Invincible-Duration seconds. When Essentials is installed it switches on
 * Essentials god mode. Otherwise it sets the "invincible" flag that PlayerDamageListener reads.
 * Each path schedules its own delayed task that turns the protection off and sends the
 * Not-Invincible message.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;
import com.olziedev.playerwarps.api.events.PlayerWarpTeleportEvent;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class PlayerWarpsListener implements Listener {

    TeleportTweaks plugin;

    public PlayerWarpsListener(TeleportTweaks plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerWarp(PlayerWarpTeleportEvent e){
        if(!e.isCancelled()) {

            Player player = e.getTeleporter();
            // The duration is read on every warp, so after a reload the next teleport uses the new
            // value. A missing key gives 0, which schedules the removal for the next tick.
            int seconds = Config.getSetting().getInt("Config.Essentials.Invincible-Duration");

            if (Bukkit.getPluginManager().getPlugin("Essentials") != null) {
                Essentials essentials = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
                // Players holding essentials.god get no god mode, no message and no scheduled
                // removal, so a god mode they set themselves is never switched off by this
                // listener.
                if (!player.hasPermission("essentials.god")) {
                    essentials.getUser(player).setGodModeEnabled(true);
                    player.sendMessage(Options.color(Config.getMessage().getString("Messages.PlayerWarps.Invincible").replace("%time%", seconds+"")));
                    removeEssGod(player, essentials, seconds);
                }
            }else{
                PersistentDataContainer data = player.getPersistentDataContainer();
                data.set(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING, "true");
                player.sendMessage(Options.color(Config.getMessage().getString("Messages.PlayerWarps.Invincible").replace("%time%", seconds+"")));
                removeGod(player, seconds);
            }
        }
    }

    private void removeEssGod(Player player, Essentials essentials, int seconds){
        new BukkitRunnable(){
            @Override
            public void run() {
                // God mode is disabled without checking its current state, even if something else
                // changed it during the delay.
                essentials.getUser(player).setGodModeEnabled(false);
                player.sendMessage(Options.color(Config.getMessage().getString("Messages.PlayerWarps.Not-Invincible")));
            }
        }.runTaskLater(TeleportTweaks.getInstance(),(seconds * 20));
    }

    private void removeGod(Player player, int seconds){
        new BukkitRunnable(){
            @Override
            public void run(){
                PersistentDataContainer data = player.getPersistentDataContainer();
                // Because of the has check, the message is only sent if the flag is still present,
                // e.g. not when PlayerDamageListener.onQuit has already removed it.
                if(data.has(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING)){
                    data.remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
                    player.sendMessage(Options.color(Config.getMessage().getString("Messages.PlayerWarps.Not-Invincible")));
                }
            }
        }.runTaskLater(TeleportTweaks.getInstance(),(seconds * 20));
    }
}
