/*
 * Tests the protection that needs no other plug-in. A player whose key holds "true" takes no harm
 * and can hurt no player. A /tpahere to a near player is stopped before the command runs. A void
 * fall in a listed world becomes a /spawn command plus 60 ticks of invulnerability. Steve stands
 * at x 0, a skeleton at x 5 and Alex at x 10.
 */
package com.lanbeno.teleporttweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs that need no other plug-in: invincibility, /tpa distance and void rescue. */
class ProtectionTest extends PluginTest {

    Player steve;
    Player alex;
    LivingEntity skeleton;

    @BeforeEach
    void enablePlugin() throws Exception {
        enable();
        steve = player("Steve", world, 0);
        alex = player("Alex", world, 10);
        // The skeleton is a non-player shooter, used to check that arrows from mobs are left
        // alone.
        skeleton = new LivingEntity("Skeleton", new Location(world, 5, 64, 0));
    }

    @Test
    void invinciblePlayerIsNotHarmedAndHarmsNoPlayer() {
        setInvincible(steve, "true");
        steve.setFireTicks(100);
        steve.setRemainingAir(0);
        steve.setFoodLevel(18);
        // Besides cancelling the damage, the plug-in is expected to put out the fire (100 ticks
        // down to 0) and refill air from 0 to the maximum.
        assertTrue(call(new EntityDamageEvent(steve, DamageCause.FALL, 4)).isCancelled());
        assertEquals(0, steve.getFireTicks());
        assertEquals(steve.getMaximumAir(), steve.getRemainingAir());
        // The hunger drop from 18 to 17 is cancelled, and food is topped up to 20 with saturation
        // 10.
        assertTrue(call(new FoodLevelChangeEvent(steve, 17)).isCancelled());
        assertEquals(20, steve.getFoodLevel());
        assertEquals(10, steve.getSaturation());
        // The map must be mutable because the splash intensities are expected to change: Steve's
        // 1.0 becomes 0, while the skeleton keeps 1.
        Map<LivingEntity, Double> splashed = new HashMap<>(Map.of(steve, 1.0, skeleton, 1.0));
        PotionSplashEvent splash = call(new PotionSplashEvent(splashed));
        assertEquals(0, splash.getIntensity(steve));
        assertEquals(1, splash.getIntensity(skeleton));
        // The key works the other way too. Steve striking Alex, or Steve's arrow hitting Alex, is
        // cancelled, so an invincible player cannot fight.
        assertTrue(call(new EntityDamageByEntityEvent(steve, alex, DamageCause.ENTITY_ATTACK, 4)).isCancelled());
        Projectile arrow = new Projectile("Arrow", alex.getLocation(), steve);
        assertTrue(call(new EntityDamageByEntityEvent(arrow, alex, DamageCause.PROJECTILE, 4)).isCancelled());
    }

    @Test
    void playersWithoutTheKeyAndShotsFromOthersAreLeftAlone() {
        // A key holding "false" gives no protection, so the plug-in reads the value and not just
        // whether the key is there.
        setInvincible(alex, "false");
        assertFalse(call(new EntityDamageEvent(alex, DamageCause.FALL, 4)).isCancelled());
        assertFalse(call(new FoodLevelChangeEvent(alex, 17)).isCancelled());
        assertFalse(call(new EntityDamageByEntityEvent(steve, alex, DamageCause.ENTITY_ATTACK, 4)).isCancelled());
        Projectile arrow = new Projectile("Arrow", alex.getLocation(), skeleton);
        assertFalse(call(new EntityDamageByEntityEvent(arrow, alex, DamageCause.PROJECTILE, 4)).isCancelled());
    }

    @Test
    void tpaToAPlayerCloserThanTheMinimumIsRefused() {
        // Alex is 10 blocks away, closer than the minimum, so the request is answered in red and
        // never reaches the console log.
        steve.chat("/tpahere Alex");
        assertEquals(List.of("\u00A7cAlex is already near you."), steve.getMessages());
        assertFalse(server.getConsoleSender().getMessages().contains("Steve issued server command: /tpahere Alex"));
    }

    @Test
    void tpaGoesAheadWithoutANameOrANearTargetInTheSameWorld() {
        // Far is 100 blocks away and Nether is in another world, so distance stops neither. A bare
        // '/tpa' and an unknown name also go through.
        player("Far", world, 100);
        player("Nether", new World("world_nether", World.Environment.NETHER), 0);
        List<String> lines = List.of("/tpa", "/tpa Nobody", "/tpa Far", "/tpa Nether");
        lines.forEach(steve::chat);
        for (String line : lines)
            assertTrue(server.getConsoleSender().getMessages().contains("Steve issued server command: " + line), line);
        assertFalse(steve.getMessages().stream().anyMatch(m -> m.contains("near you")));
    }

    @Test
    void voidFallInAListedWorldRunsTheCommandAndProtectsFor60Ticks() {
        EntityDamageEvent fall = call(new EntityDamageEvent(steve, DamageCause.VOID, 20));
        // The void damage is set to 0 rather than the event being cancelled.
        assertEquals(0, fall.getDamage());
        assertTrue(steve.isInvulnerable());
        assertTrue(server.getConsoleSender().getMessages().contains("Steve issued server command: /spawn"));
        // Steve stays invulnerable through tick 59, and it is cleared at tick 60.
        server.tick(59);
        assertTrue(steve.isInvulnerable());
        server.tick(1);
        assertFalse(steve.isInvulnerable());
        call(new EntityDamageEvent(alex, DamageCause.VOID, 20));
        // Alex leaves before his 60 ticks end, and his flag is expected to be cleared when he
        // leaves.
        server.removePlayer(alex);
        assertFalse(alex.isInvulnerable());
    }

    @Test
    void voidFallInAnUnlistedWorldIsLeftAlone() {
        Player player = player("Herobrine", new World("world_the_end", World.Environment.THE_END), 0);
        // world_the_end is not a listed world, so the full 20 damage stands.
        assertEquals(20, call(new EntityDamageEvent(player, DamageCause.VOID, 20)).getDamage());
        assertFalse(player.isInvulnerable());
        assertFalse(server.getConsoleSender().getMessages().contains("Herobrine issued server command: /spawn"));
    }
}
