// Stand-in for BentoBox's islands manager: the islands and who belongs to them.
package world.bentobox.bentobox.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.World;

import world.bentobox.bentobox.database.objects.Island;

public class IslandsManager {

    private final List<Island> islands = new ArrayList<>();

    public void addIsland(Island island) {
        islands.add(island);
    }

    /** The island in world that the player is a member of, or null. */
    public Island getIsland(World world, UUID uuid) {
        return islands.stream().filter(i -> i.getCenter().getWorld() == world && i.getMembers().containsKey(uuid))
                .findFirst().orElse(null);
    }
}
