// Stand-in for a SuperiorSkyblock2 island: a centre in each world environment.
package com.bgsoftware.superiorskyblock.api.island;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

public class Island {

    private final Map<World.Environment, Location> centers = new EnumMap<>(World.Environment.class);

    /** An island with these centres, each in the environment of its world. */
    public Island(Location... centers) {
        for (Location center : centers)
            this.centers.put(center.getWorld().getEnvironment(), center);
    }

    public Location getCenter(World.Environment environment) {
        return centers.get(environment);
    }
}
