// Stand-in for WorldGuard's region container: the regions of each world.
package com.sk89q.worldguard.protection.regions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

import org.bukkit.World;

public class RegionContainer {

    private final Map<World, List<ProtectedRegion>> regions = new HashMap<>();

    public void addRegion(World world, ProtectedRegion region) {
        regions.computeIfAbsent(world, w -> new ArrayList<>()).add(region);
    }

    public RegionQuery createQuery() {
        return location -> new ApplicableRegionSet(regions.getOrDefault(location.getWorld(), List.of()).stream()
                .filter(r -> r.contains(location)).toList());
    }
}
