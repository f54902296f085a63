// Stand-in for a WorldGuard region: a named cuboid of blocks, corners included.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;

public class ProtectedRegion {

    private final String id;
    private final int[] min;
    private final int[] max;

    public ProtectedRegion(String id, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        this.id = id;
        this.min = new int[] {minX, minY, minZ};
        this.max = new int[] {maxX, maxY, maxZ};
    }

    public String getId() {
        return id;
    }

    /**
     * Takes a location and floors it, whereas WorldGuard's contains takes block vectors or
     * whole-number coordinates.
     */
    public boolean contains(Location location) {
        double[] point = {Math.floor(location.getX()), Math.floor(location.getY()), Math.floor(location.getZ())};
        for (int i = 0; i < 3; i++) {
            if (point[i] < min[i] || point[i] > max[i])
                return false;
        }
        return true;
    }
}
