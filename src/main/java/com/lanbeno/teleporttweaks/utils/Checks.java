/*
 * Static predicates that listeners use to decide whether a player's current position falls inside
 * the worlds or WorldGuard regions named in the settings file.
 */
package com.lanbeno.teleporttweaks.utils;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import com.sk89q.worldguard.protection.regions.RegionContainer;
import com.sk89q.worldguard.protection.regions.RegionQuery;

import org.bukkit.entity.Player;

public class Checks {

    /**
     * Returns false as soon as the player's world name equals an entry exactly, case included.
     * null entries are skipped, and an empty or missing list gives true for every world.
     */
    public static boolean isOutsideAllowedWorlds(Player player){
        for(String w : Config.getSetting().getStringList("allowed-worlds")){
            if(w != null){
                if(player.getWorld().getName().equals(w)){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Asks WorldGuard for every region containing the player's location. Returns false if any
     * region id matches a configured name ignoring case, e.g. the entry "Spawn" matches region id
     * "spawn". With no names listed, or no regions at the location, it returns true.
     */
    public static boolean isOutsideDisabledRegions(Player player){
        RegionContainer cont = WorldGuard.getInstance().getPlatform().getRegionContainer();
        RegionQuery query = cont.createQuery();
        ApplicableRegionSet set = query.getApplicableRegions(BukkitAdapter.adapt(player.getLocation()));
        for(String r : Config.getSetting().getStringList("Config.WorldGuard.Disabled-Regions")){
            for(ProtectedRegion region : set){
                if(r != null){
                    if(region.getId().equalsIgnoreCase(r)){
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
