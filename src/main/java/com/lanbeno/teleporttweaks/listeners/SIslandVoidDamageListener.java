/*
 * Rescues players who take void damage in worlds listed in allowed-worlds, using SuperiorSkyblock
 * island data. A player without an island runs the configured Actions.Execute-Command as
 * themselves. For a player with an island, the damage is cancelled, and half a second later the
 * player is teleported onto the highest block at their island's centre for the current world's
 * environment. Just before that teleport they get six seconds of protection, either Essentials god
 * mode or this plugin's "invincible" flag, and each kind of protection is removed by its own
 * delayed task.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.bgsoftware.superiorskyblock.api.island.Island;
import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Checks;
import com.lanbeno.teleporttweaks.utils.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.scheduler.BukkitRunnable;

public class SIslandVoidDamageListener implements Listener {

    TeleportTweaks plugin;

    public SIslandVoidDamageListener(TeleportTweaks plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onVoidDamage(EntityDamageEvent e){
        if(e.getCause() == EntityDamageEvent.DamageCause.VOID && e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            // getIsland is null when the player has no island, and that selects the command branch
            // below.
            Island island = SuperiorSkyblockAPI.getPlayer(player.getUniqueId()).getIsland();
            // isOutsideAllowedWorlds returns false when the world is in "allowed-worlds", so only
            // listed worlds get this handling.
            if(!Checks.isOutsideAllowedWorlds(player)) {
                if (island == null) {
                    // The command runs as the player, so it is subject to that player's
                    // permissions, and the void damage is not cancelled on this branch.
                    player.performCommand(Config.getSetting().getString("Actions.Execute-Command"));
                } else {
                    e.setCancelled(true);
                    // All three coordinates come from the island centre for the environment of the
                    // world the player is in, e.g. a fall in a nether world uses the nether
                    // centre. y is the highest block at that x and z, and the +1 at teleport puts
                    // the player's feet on top of it.
                    int x = island.getCenter(player.getWorld().getEnvironment()).getBlockX();
                    int z = island.getCenter(player.getWorld().getEnvironment()).getBlockZ();
                    int y = island.getCenter(player.getWorld().getEnvironment()).getWorld().getHighestBlockYAt(x, z);
                    new BukkitRunnable(){
                        @Override
                        public void run(){
                            // This runs 10 ticks after the damage, which is half a second at 20
                            // ticks per second, so the protection starts at teleport time, not
                            // when the fall happened.
                            if(Bukkit.getPluginManager().getPlugin("Essentials") != null) {
                                Essentials essentials = (Essentials) Bukkit.getPluginManager().getPlugin("Essentials");
                                // Players holding essentials.god are teleported without getting
                                // god mode or the scheduled removal.
                                if (!player.hasPermission("essentials.god")) {
                                    essentials.getUser(player).setGodModeEnabled(true);
                                    removeEssGod(player, essentials);
                                }
                            } else {
                                PersistentDataContainer data = player.getPersistentDataContainer();
                                // Players who are allowed to fly are teleported without the flag
                                // and get no removal task.
                                if (!player.getAllowFlight()) {
                                    data.set(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING, "true");
                                    removeGod(player);
                                }
                            }
                            // The target world is the island centre's world, which need not be the
                            // world the player fell in.
                            player.teleport(new Location(island.getCenter(player.getWorld().getEnvironment()).getWorld(), x, y+1, z));
                        }
                    }.runTaskLater(TeleportTweaks.getInstance(), 10);
                }
            }
        }
    }

    /**
     * 120 ticks is six seconds. God mode is switched off without checking its state, and unlike
     * the warp listener no message is sent.
     */
    private void removeEssGod(Player player, Essentials essentials) {
        new BukkitRunnable(){
            @Override
            public void run(){
                essentials.getUser(player).setGodModeEnabled(false);
            }
        }.runTaskLater(TeleportTweaks.getInstance(),120L);
    }

    private void removeGod(Player player){
        new BukkitRunnable(){
            @Override
            public void run(){
                PersistentDataContainer data = player.getPersistentDataContainer();
                // The has check lets the removal pass quietly when the flag is already gone, e.g.
                // after a quit.
                if(data.has(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING)){
                    data.remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
                }
            }
        }.runTaskLater(TeleportTweaks.getInstance(),120L);
    }
}
