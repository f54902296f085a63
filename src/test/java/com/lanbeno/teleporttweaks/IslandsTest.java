/*
 * Tests the island hooks. A non-member entering a BentoBox island is protected until he leaves or
 * his rank changes. A void fall in a listed world is cancelled and the player is taken to his
 * island's centre with timed protection, or made to run /spawn when he has no island. Setup builds
 * one island centred on (100, 64, 100), puts a block at y 70 above the centre and adds Owner as a
 * member.
 */
package com.lanbeno.teleporttweaks;

import static com.lanbeno.teleporttweaks.CommandsTest.last;
import static com.lanbeno.teleporttweaks.HooksTest.plugin;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bgsoftware.superiorskyblock.api.SuperiorSkyblockAPI;
import com.earth2me.essentials.Essentials;
import com.lanbeno.teleporttweaks.utils.Config;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import world.bentobox.bentobox.BentoBox;
import world.bentobox.bentobox.api.events.island.IslandEnterEvent;
import world.bentobox.bentobox.api.events.island.IslandExitEvent;
import world.bentobox.bentobox.api.events.island.IslandRankChangeEvent;
import world.bentobox.bentobox.database.objects.Island;

/** Visitors' protection on BentoBox islands, and the island void rescue of BentoBox and SuperiorSkyblock2. */
class IslandsTest extends PluginTest {

    Essentials essentials;
    BentoBox bentoBox;
    Island island;
    Player visitor;
    Player owner;

    @BeforeEach
    void islands() {
        essentials = new Essentials();
        bentoBox = new BentoBox();
        island = new Island(new Location(world, 100, 64, 100));
        bentoBox.getIslandsManager().addIsland(island);
        // This block sets the landing height: the rescue is expected to put players at y 71, one
        // above it.
        world.setBlock(100, 70, 100);
        visitor = player("Visitor", world, 0);
        owner = player("Owner", world, 0);
        // Owner joins the members at rank 1000. Visitor is never added.
        island.getMembers().put(owner.getUniqueId(), 1000);
    }

    boolean god(Player player) {
        return essentials.getUser(player).isGodModeEnabled();
    }

    EntityDamageEvent fall(Player player) {
        // Fires void damage of 20 and returns the event so the test can check whether it was
        // cancelled.
        return call(new EntityDamageEvent(player, DamageCause.VOID, 20));
    }

    @Test
    void visitorHasGodModeOnlyWhileVisiting() throws Exception {
        enable(essentials, bentoBox);
        call(new IslandEnterEvent(island, visitor.getUniqueId()));
        call(new IslandEnterEvent(island, owner.getUniqueId()));
        assertTrue(god(visitor));
        assertFalse(god(owner));
        assertEquals(List.of(message("Messages.BentoBox.Immunity-Warning")), visitor.getMessages());
        call(new IslandExitEvent(island, visitor.getUniqueId()));
        assertFalse(god(visitor));
        assertEquals(message("Messages.BentoBox.Immunity-Removed"), last(visitor.getMessages()));

        call(new IslandEnterEvent(island, visitor.getUniqueId()));
        // A rank change from 0 to 500 on the island ends the visitor's god mode, as leaving does.
        call(new IslandRankChangeEvent(island, visitor.getUniqueId(), 0, 500));
        assertFalse(god(visitor));

        Player god = player("God", world, 0);
        god.addPermission("essentials.god");
        // Entering does not give god mode to a holder of essentials.god.
        call(new IslandEnterEvent(island, god.getUniqueId()));
        assertFalse(god(god));
    }

    @Test
    void withoutEssentialsAVisitorHasTheKeyAndWithTheSettingOffNothing() throws Exception {
        enable(bentoBox);
        call(new IslandEnterEvent(island, visitor.getUniqueId()));
        assertTrue(isInvincible(visitor));
        call(new IslandExitEvent(island, visitor.getUniqueId()));
        assertFalse(isInvincible(visitor));

        // The setting is changed at run time with no reload, so the next entry must already see it
        // off.
        Config.set("Config.BentoBox.Deny-Visitor-PvP", false);
        call(new IslandEnterEvent(island, visitor.getUniqueId()));
        assertFalse(isInvincible(visitor));
        // Two messages are sent: the warning and the removal from the first visit. The entry with
        // the setting off sends nothing.
        assertEquals(2, visitor.getMessages().size());
    }

    @Test
    void bentoBoxVoidFallSendsTheMemberBackToTheIslandInGodMode() throws Exception {
        enable(essentials, bentoBox);
        // The fall is cancelled at once. The teleport is checked 10 ticks later at (100, 71, 100):
        // the centre's x and z, one block above y 70.
        assertTrue(fall(owner).isCancelled());
        server.tick(10);
        assertEquals(List.of(100.0, 71.0, 100.0), List.of(owner.getLocation().getX(), owner.getLocation().getY(), owner.getLocation().getZ()));
        assertTrue(god(owner));
        // God mode is still on after the move and gone 130 ticks after the fall.
        server.tick(120);
        assertFalse(god(owner));
    }

    @Test
    void withoutEssentialsTheBentoBoxRescueGivesTheKeyToPlayersWhoCannotFly() throws Exception {
        enable(bentoBox);
        Player flyer = player("Flyer", world, 0);
        // Flyer may fly and is a member at rank 500. He is rescued to y 71 like Owner but is given
        // no key.
        flyer.setAllowFlight(true);
        island.getMembers().put(flyer.getUniqueId(), 500);
        fall(owner);
        fall(flyer);
        server.tick(10);
        assertTrue(isInvincible(owner));
        assertFalse(isInvincible(flyer));
        assertEquals(71.0, flyer.getLocation().getY());
        server.tick(120);
        assertFalse(isInvincible(owner));
    }

    @Test
    void aPlayerWithNoIslandRunsTheCommandAndUnlistedWorldsAreLeftAlone() throws Exception {
        enable(bentoBox);
        assertFalse(fall(visitor).isCancelled());
        // With no island the fall goes ahead, and the console logs the player running /spawn.
        assertTrue(server.getConsoleSender().getMessages().contains("Visitor issued server command: /spawn"));

        // The world 'other' is not listed, so nothing happens there, even for a member.
        owner.teleport(new Location(new World("other", World.Environment.NORMAL), 0, -70, 0));
        assertFalse(fall(owner).isCancelled());
        assertFalse(server.getConsoleSender().getMessages().contains("Owner issued server command: /spawn"));
    }

    @Test
    void superiorSkyblockFallGoesToTheCentreOfTheIslandInTheWorldsEnvironment() throws Exception {
        World nether = new World("world_nether", World.Environment.NETHER);
        nether.setBlock(50, 80, 50);
        SuperiorSkyblockAPI.addIsland(owner.getUniqueId(), new com.bgsoftware.superiorskyblock.api.island.Island(
                new Location(world, 0, 64, 0), new Location(nether, 50, 64, 50)));
        enable(plugin("SuperiorSkyblock2"));
        Config.set("allowed-worlds", List.of("world", "world_nether"));
        // Owner falls in the nether, so he must land at the nether centre (50, 64, 50), at y 81
        // above the block at 80, and not at the overworld centre.
        owner.teleport(new Location(nether, 0, -70, 0));
        assertTrue(fall(owner).isCancelled());
        server.tick(10);
        assertSame(nether, owner.getWorld());
        assertEquals(81.0, owner.getLocation().getY());
        assertTrue(isInvincible(owner));
        fall(visitor);
        assertTrue(server.getConsoleSender().getMessages().contains("Visitor issued server command: /spawn"));
    }

    @Test
    void bentoBoxVoidRescueWinsOverSuperiorSkyblock() throws Exception {
        // Visitor has a SuperiorSkyblock2 island but no BentoBox one. With both plug-ins enabled,
        // BentoBox decides: he is sent /spawn and stays at y 64.
        SuperiorSkyblockAPI.addIsland(visitor.getUniqueId(), new com.bgsoftware.superiorskyblock.api.island.Island(new Location(world, 0, 64, 0)));
        enable(bentoBox, plugin("SuperiorSkyblock2"));
        assertFalse(fall(visitor).isCancelled());
        server.tick(10);
        assertEquals(64, visitor.getLocation().getY());
        assertTrue(server.getConsoleSender().getMessages().contains("Visitor issued server command: /spawn"));
    }
}
