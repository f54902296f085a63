// Stand-in for what BentoBox's island events share: the island and the player.
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;

import org.bukkit.event.Event;

import world.bentobox.bentobox.database.objects.Island;

public abstract class IslandEvent extends Event {

    private final Island island;
    private final UUID playerUUID;

    protected IslandEvent(Island island, UUID playerUUID) {
        this.island = island;
        this.playerUUID = playerUUID;
    }

    public Island getIsland() {
        return island;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }
}
