// Stand-in for BetterRTP's RTP_TeleportEvent: a player is teleported at random.
package me.SuperRonanCraft.BetterRTP.references.customEvents;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class RTP_TeleportEvent extends Event {

    private final Player player;

    public RTP_TeleportEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
