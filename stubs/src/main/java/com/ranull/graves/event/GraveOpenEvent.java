// Stand-in for Graves' GraveOpenEvent: a player opens a grave.
package com.ranull.graves.event;

import com.ranull.graves.type.Grave;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class GraveOpenEvent extends Event implements Cancellable {

    private final Player player;
    private final Grave grave;

    public GraveOpenEvent(Player player, Grave grave) {
        this.player = player;
        this.grave = grave;
    }

    public Player getPlayer() {
        return player;
    }

    public Grave getGrave() {
        return grave;
    }
}
