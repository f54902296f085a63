// Stand-in for BentoBox's IslandExitEvent: a player leaves an island.
package world.bentobox.bentobox.api.events.island;

import java.util.UUID;

import world.bentobox.bentobox.database.objects.Island;

public class IslandExitEvent extends IslandEvent {

    public IslandExitEvent(Island island, UUID playerUUID) {
        super(island, playerUUID);
    }
}
