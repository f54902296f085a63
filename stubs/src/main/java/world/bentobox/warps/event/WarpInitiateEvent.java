// Stand-in for the BentoBox Warps addon's WarpInitiateEvent: a player starts a warp.
package world.bentobox.warps.event;

import java.util.UUID;

import org.bukkit.event.Event;

public class WarpInitiateEvent extends Event {

    private final UUID player;

    public WarpInitiateEvent(UUID player) {
        this.player = player;
    }

    public UUID getPlayer() {
        return player;
    }
}
