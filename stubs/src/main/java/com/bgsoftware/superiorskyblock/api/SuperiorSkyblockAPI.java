// Stand-in for SuperiorSkyblock2's API: the islands it holds, each under its owner's UUID.
package com.bgsoftware.superiorskyblock.api;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.bgsoftware.superiorskyblock.api.island.Island;
import com.bgsoftware.superiorskyblock.api.wrappers.SuperiorPlayer;

public class SuperiorSkyblockAPI {

    private static final Map<UUID, Island> islands = new HashMap<>();

    public static void addIsland(UUID owner, Island island) {
        islands.put(owner, island);
    }

    /** The island held under this UUID, or null. */
    public static Island getIslandByUUID(UUID uuid) {
        return islands.get(uuid);
    }

    public static SuperiorPlayer getPlayer(UUID uuid) {
        return () -> islands.get(uuid);
    }
}
