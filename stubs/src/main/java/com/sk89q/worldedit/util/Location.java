// Stand-in for WorldEdit's Location: here, a Bukkit location under WorldEdit's name.
package com.sk89q.worldedit.util;

import org.bukkit.World;

public class Location extends org.bukkit.Location {

    public Location(World world, double x, double y, double z) {
        super(world, x, y, z);
    }
}
