// Stand-in for BentoBox's IslandRankChangeEvent: a player's rank on an island changes.
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;

import world.bentobox.bentobox.database.objects.Island;

public class IslandRankChangeEvent extends IslandEvent {

    private final int oldRank;
    private final int newRank;

    public IslandRankChangeEvent(Island island, UUID playerUUID, int oldRank, int newRank) {
        super(island, playerUUID);
        this.oldRank = oldRank;
        this.newRank = newRank;
    }

    public int getOldRank() {
        return oldRank;
    }

    public int getNewRank() {
        return newRank;
    }
}
