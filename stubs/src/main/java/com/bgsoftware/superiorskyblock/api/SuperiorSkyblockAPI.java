// Stand-in for SuperiorSkyblock2's API: the islands it holds, each under a UUID of its own, and
// the island of each player who has one.
package com.bgsoftware.superiorskyblock.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

public class SuperiorSkyblockAPI {

    private static final Map<UUID, Island> islands = new HashMap<>();
    private static final Map<UUID, Island> players = new HashMap<>();

    public static void addIsland(UUID owner, Island island) {
        islands.put(UUID.randomUUID(), island);
        players.put(owner, island);
    }

    /** The island held under this island UUID, or null. */
    public static Island getIslandByUUID(UUID uuid) {
        return islands.get(uuid);
    }

    /** The player with this UUID, whose island is null when they have none. */
    public static SuperiorPlayer getPlayer(UUID uuid) {
        return () -> players.get(uuid);
    }
}
