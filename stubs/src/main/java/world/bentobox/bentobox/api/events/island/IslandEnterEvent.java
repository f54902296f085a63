// Stand-in for BentoBox's IslandEnterEvent: a player enters an island.
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;

import world.bentobox.bentobox.database.objects.Island;

public class IslandEnterEvent extends IslandEvent {

    public IslandEnterEvent(Island island, UUID playerUUID) {
        super(island, playerUUID);
    }
}
