// Stand-in for SuperiorSkyblock2's API: the island of each player who has one.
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

    /** The player with this UUID, whose island is null when they have none. */
    public static SuperiorPlayer getPlayer(UUID uuid) {
        return () -> islands.get(uuid);
    }
}
