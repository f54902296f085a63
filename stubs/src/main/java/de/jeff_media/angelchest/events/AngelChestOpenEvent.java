// Stand-in for AngelChest's AngelChestOpenEvent: a player opens a chest.
package de.jeff_media.angelchest.events;

import de.jeff_media.angelchest.AngelChest;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Declares no handler list, which real Bukkit events must have.
 */
public class AngelChestOpenEvent extends Event implements Cancellable {

    private final Player player;
    private final AngelChest angelChest;

    public AngelChestOpenEvent(Player player, AngelChest angelChest) {
        this.player = player;
        this.angelChest = angelChest;
    }

    public Player getPlayer() {
        return player;
    }

    public AngelChest getAngelChest() {
        return angelChest;
    }
}
