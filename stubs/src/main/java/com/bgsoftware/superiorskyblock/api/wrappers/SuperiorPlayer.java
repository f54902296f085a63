// Stand-in for SuperiorSkyblock2's SuperiorPlayer.
package com.bgsoftware.superiorskyblock.api.wrappers;

import com.bgsoftware.superiorskyblock.api.island.Island;

/**
 * Declares only getIsland, unlike SuperiorSkyblock2's SuperiorPlayer, which has many more methods.
 */
public interface SuperiorPlayer {

    Island getIsland();
}
