/*
 * Tests how TeleportTweaks answers other plug-ins' events. A player in god mode cannot loot
 * others' chests or graves, an accepted Essentials teleport request or a PlayerWarps warp grants
 * timed god mode, and an Essentials warp ends it. A WorldGuard region can refuse the grant.
 * Without Essentials, the persistent 'invincible' key takes the place of god mode. A hook is only
 * active when its plug-in is passed to enable and the config leaves it on.
 */
package com.lanbeno.teleporttweaks;

import static com.lanbeno.teleporttweaks.CommandsTest.last;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.earth2me.essentials.Essentials;
import com.olziedev.playerwarps.api.events.PlayerWarpTeleportEvent;
import com.ranull.graves.event.GraveOpenEvent;
import com.ranull.graves.type.Grave;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import de.jeff_media.angelchest.AngelChest;
import de.jeff_media.angelchest.events.AngelChestOpenEvent;

import java.nio.file.Files;
import java.util.List;

import net.ess3.api.events.UserWarpEvent;
import net.essentialsx.api.v2.events.TeleportRequestResponseEvent;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The hooks into Essentials, WorldGuard, AngelChest, Graves and PlayerWarps. */
class HooksTest extends PluginTest {

    /**
     * Created for every test, but on the server only when passed to enable. Otherwise it just
     * holds users for the god checks.
     */
    Essentials essentials;
    Player steve;
    Player alex;

    @BeforeEach
    void players() {
        essentials = new Essentials();
        steve = player("Steve", world, 0);
        // Alex stands 10 blocks from Steve along x. The WorldGuard test relies on x 10 being
        // inside its region and x 0 being outside.
        alex = player("Alex", world, 10);
    }

    /**
     * An empty anonymous plug-in carrying only a name, so the server lists a plug-in under that
     * name.
     */
    static JavaPlugin plugin(String name) {
        return new JavaPlugin(name) {};
    }

    boolean god(Player player) {
        return essentials.getUser(player).isGodModeEnabled();
    }

    @Test
    void playerInGodModeCannotLootOthersChestsOrGraves() throws Exception {
        enable(essentials, plugin("AngelChest"), plugin("Graves"));
        essentials.getUser(steve).setGodModeEnabled(true);
        assertTrue(call(new AngelChestOpenEvent(steve, new AngelChest(alex))).isCancelled());
        assertEquals(message("Messages.AngelChest.Cannot-Loot"), last(steve.getMessages()));
        assertTrue(call(new GraveOpenEvent(steve, new Grave("Alex"))).isCancelled());
        assertEquals(message("Messages.Graves.Cannot-Loot"), last(steve.getMessages()));
        assertFalse(call(new AngelChestOpenEvent(steve, new AngelChest(steve))).isCancelled());
        assertFalse(call(new GraveOpenEvent(steve, new Grave("Steve"))).isCancelled());
        assertFalse(call(new AngelChestOpenEvent(alex, new AngelChest(steve))).isCancelled());
        assertFalse(call(new GraveOpenEvent(alex, new Grave("Steve"))).isCancelled());
    }

    @Test
    void withoutEssentialsTheKeyStopsLooting() throws Exception {
        enable(plugin("AngelChest"), plugin("Graves"));
        // With no Essentials enabled, a key of "true" plays the part of god mode.
        setInvincible(steve, "true");
        assertTrue(call(new AngelChestOpenEvent(steve, new AngelChest(alex))).isCancelled());
        assertTrue(call(new GraveOpenEvent(steve, new Grave("Alex"))).isCancelled());
        assertFalse(call(new AngelChestOpenEvent(alex, new AngelChest(steve))).isCancelled());
        assertFalse(call(new GraveOpenEvent(alex, new Grave("Steve"))).isCancelled());
    }

    @Test
    void acceptedTpaGivesBothGodModeForTheSetDuration() throws Exception {
        enable(essentials);
        call(new TeleportRequestResponseEvent(essentials.getUser(steve), essentials.getUser(alex), true));
        // A fresh config fills %time% with 5. At 20 ticks a second that is 100 ticks, traced
        // below: god mode is still on after 99 ticks and gone at the 100th.
        String given = message("Messages.Essentials.Invincible").replace("%time%", "5");
        assertTrue(god(steve) && god(alex));
        assertEquals(List.of(given), steve.getMessages());
        assertEquals(List.of(given), alex.getMessages());
        server.tick(99);
        assertTrue(god(steve) && god(alex));
        server.tick(1);
        assertFalse(god(steve) || god(alex));
        assertEquals(message("Messages.Essentials.Not-Invincible"), last(alex.getMessages()));
    }

    @Test
    void tpaGivesNoGodModeWhenRefusedInADisabledRegionOrToGodHolders() throws Exception {
        enable(plugin("WorldGuard"), essentials);
        // A refused request (false) grants nothing and sends no message.
        call(new TeleportRequestResponseEvent(essentials.getUser(steve), essentials.getUser(alex), false));
        assertFalse(god(steve) || god(alex));
        assertEquals(List.of(), steve.getMessages());

        // The region covers x 5..15, y 0..255 and z -5..5, corners included. Alex at (10, 64, 0)
        // is inside and Steve at (0, 64, 0) is not, yet both are refused and both are told, so one
        // player in the region is enough.
        WorldGuard.getInstance().getPlatform().getRegionContainer().addRegion(world, new ProtectedRegion("Spawn", 5, 0, -5, 15, 255, 5));
        call(new TeleportRequestResponseEvent(essentials.getUser(steve), essentials.getUser(alex), true));
        assertFalse(god(steve) || god(alex));
        assertEquals(List.of(message("Messages.WorldGuard.Blacklisted-Region")), steve.getMessages());
        assertEquals(List.of(message("Messages.WorldGuard.Blacklisted-Region")), alex.getMessages());

        Player god = player("God", world, 100);
        god.addPermission("essentials.god");
        essentials.getUser(god).setGodModeEnabled(true);
        call(new TeleportRequestResponseEvent(essentials.getUser(god), essentials.getUser(steve), true));
        assertTrue(god(steve));
        // 200 ticks is well past the 100-tick grant. Steve's timed god mode ends, while the
        // essentials.god holder keeps the god mode he already had and is sent nothing.
        server.tick(200);
        assertTrue(god(god));
        assertFalse(god(steve));
        assertEquals(List.of(), god.getMessages());
    }

    @Test
    void warpEndsGodModeExceptForGodHolders() throws Exception {
        enable(essentials);
        alex.addPermission("essentials.god");
        essentials.getUser(steve).setGodModeEnabled(true);
        essentials.getUser(alex).setGodModeEnabled(true);
        // Both players start in god mode, but the warp ends it only for Steve, because Alex holds
        // essentials.god.
        call(new UserWarpEvent(essentials.getUser(steve)));
        call(new UserWarpEvent(essentials.getUser(alex)));
        assertFalse(god(steve));
        assertTrue(god(alex));
    }

    @Test
    void playerWarpGivesGodModeForTheSetDuration() throws Exception {
        enable(essentials, plugin("PlayerWarps"));
        PlayerWarpTeleportEvent cancelled = new PlayerWarpTeleportEvent(alex);
        // A cancelled warp must grant nothing.
        cancelled.setCancelled(true);
        call(cancelled);
        call(new PlayerWarpTeleportEvent(steve));
        assertFalse(god(alex));
        assertTrue(god(steve));
        assertEquals(List.of(message("Messages.PlayerWarps.Invincible").replace("%time%", "5")), steve.getMessages());
        server.tick(100);
        assertFalse(god(steve));
        assertEquals(message("Messages.PlayerWarps.Not-Invincible"), last(steve.getMessages()));
    }

    @Test
    void withoutEssentialsAPlayerWarpGivesTheKey() throws Exception {
        enable(plugin("PlayerWarps"));
        call(new PlayerWarpTeleportEvent(steve));
        call(new PlayerWarpTeleportEvent(alex));
        assertTrue(isInvincible(steve));
        // Alex leaves before his 100 ticks run out, and his key is expected to be gone at once.
        server.removePlayer(alex);
        assertFalse(isInvincible(alex));
        server.tick(100);
        assertFalse(isInvincible(steve));
        assertEquals(message("Messages.PlayerWarps.Not-Invincible"), last(steve.getMessages()));
    }

    @Test
    void hooksSwitchedOffInTheConfigAreNotRegistered() throws Exception {
        dataFile("config.yml").getParentFile().mkdirs();
        // Both hooks are switched off while both plug-ins are enabled. The warp leaves Steve's god
        // mode on, and neither the request nor the PlayerWarps warp gives Alex any.
        Files.writeString(dataFile("config.yml").toPath(), "Config:\n  Essentials:\n    Enabled: false\n  PlayerWarps:\n    Enabled: false\n");
        enable(essentials, plugin("PlayerWarps"));
        essentials.getUser(steve).setGodModeEnabled(true);
        call(new UserWarpEvent(essentials.getUser(steve)));
        call(new TeleportRequestResponseEvent(essentials.getUser(alex), essentials.getUser(alex), true));
        call(new PlayerWarpTeleportEvent(alex));
        assertTrue(god(steve));
        assertFalse(god(alex));
    }
}
