// Stand-in for an AngelChest chest: the player it belongs to.
package de.jeff_media.angelchest;

import org.bukkit.entity.Player;

public class AngelChest {

    private final Player player;

    public AngelChest(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
