// Stand-in for PlayerWarps' PlayerWarpTeleportEvent: a player teleports to a warp.
package com.olziedev.playerwarps.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class PlayerWarpTeleportEvent extends Event implements Cancellable {

    private final Player teleporter;

    public PlayerWarpTeleportEvent(Player teleporter) {
        this.teleporter = teleporter;
    }

    public Player getTeleporter() {
        return teleporter;
    }
}
