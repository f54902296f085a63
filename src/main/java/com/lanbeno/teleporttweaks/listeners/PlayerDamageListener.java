/*
 * Enforces a per-player "invincible" flag by hooking Bukkit damage, hunger, splash potion and quit
 * events; the flag is the string "true" stored in the player's persistent data container under
 * this plugin's "invincible" key. Every handler reads the flag through isInvincible. A flagged
 * player takes no damage, loses no food and gets zero splash intensity, and cannot hurt other
 * players by melee or by a projectile they shot. The warp and void listeners set the flag and
 * clear it later, and it is also removed when the player quits.
 */
package com.lanbeno.teleporttweaks.listeners;

import com.lanbeno.teleporttweaks.TeleportTweaks;

import org.bukkit.NamespacedKey;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.projectiles.ProjectileSource;

public class PlayerDamageListener implements Listener {

    TeleportTweaks plugin;

    /**
     * Registers itself with the plugin manager, so constructing one instance activates every
     * handler; a second instance would make each handler run twice.
     */
    public PlayerDamageListener(TeleportTweaks plugin){
        this.plugin = plugin;
        plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }

    @EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent e){

        Entity attack = e.getDamager();
        Entity defend = e.getEntity();

        // Only player-versus-player hits are checked here: a direct melee hit from a player, or a
        // projectile whose shooter is a player. Hits from mobs or from projectiles without a
        // player shooter fall through.
        if(attack instanceof Player){
            Player attacker = (Player) attack;
            if(defend instanceof Player){
                disablePVP(e, attacker);
            }
        }else if(attack instanceof Projectile) {
            if(defend instanceof Player) {
                Projectile shot = (Projectile) e.getDamager();
                ProjectileSource shooter = shot.getShooter();
                if (shooter instanceof Player) {
                    Player attacker = (Player) shooter;
                    disablePVP(e, attacker);
                }
            }
        }
    }

    private boolean isInvincible(Player player) {
        PersistentDataContainer data = player.getPersistentDataContainer();
        // parseBoolean returns false for null, which covers a missing key, and for any text other
        // than "true" ignoring case, so only a stored "true" counts.
        if (Boolean.parseBoolean(data.get(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"), PersistentDataType.STRING))) {
            return true;
        }
        return false;
    }

    /**
     * The check is on the attacker, not the victim, so the protection also takes away the ability
     * to hurt other players; damage to a flagged victim is cancelled by onEntityDamage instead.
     */
    private void disablePVP(EntityDamageByEntityEvent e, Player attacker){
        if(isInvincible(attacker))
            e.setCancelled(true);
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e){
        if(e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            // EntityDamageByEntityEvent is a subclass of EntityDamageEvent, so this handler also
            // sees the hits handled above. Fire ticks and air are reset so burning or drowning
            // stops outright instead of being cancelled again on each damage tick.
            if(isInvincible(player)) {
                player.setFireTicks(0);
                player.setRemainingAir(player.getMaximumAir());
                e.setCancelled(true);
            }
        }
    }

    @EventHandler( priority = EventPriority.LOW, ignoreCancelled=true)
    public void onFoodBarUpdate(FoodLevelChangeEvent e){
        if(e.getEntity() instanceof Player){
            Player player = (Player) e.getEntity();
            if(isInvincible(player)){
                // Food is topped up to the maximum of 20 and saturation to 10 only when the new
                // level would fall below 20. The change is then cancelled either way, so the bar
                // stays at the value set here.
                if(e.getFoodLevel() < 20) {
                    player.setFoodLevel(20);
                    player.setSaturation(10);
                }
                e.setCancelled(true);
            }
        }
    }

    @EventHandler( priority = EventPriority.LOW, ignoreCancelled=true)
    public void onSplashPotionUse(PotionSplashEvent e){
        for(LivingEntity entity : e.getAffectedEntities()){
            if(entity instanceof Player && isInvincible((Player) entity)){
                // Intensity 0 removes the potion's effect for this player only, and other entities
                // hit by the same splash keep their intensity.
                e.setIntensity(entity, 0);
            }
        }
    }

    /**
     * The player is saved as they stand when they quit, where a pending removal of the flag can
     * no longer reach them.
     */
    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        e.getPlayer().getPersistentDataContainer().remove(new NamespacedKey(TeleportTweaks.getInstance(), "invincible"));
    }
}
