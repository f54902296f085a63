// Stand-in for a BentoBox island: its centre and its members with their ranks.
package world.bentobox.bentobox.database.objects;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class Island {

    private final Location center;
    private final Map<UUID, Integer> members = new HashMap<>();

    public Island(Location center) {
        this.center = center;
    }

    public Location getCenter() {
        return center;
    }

    public Map<UUID, Integer> getMembers() {
        return members;
    }

    /** A member's rank; 0 for a visitor. */
    public int getRank(UUID uuid) {
        return members.getOrDefault(uuid, 0);
    }
}
