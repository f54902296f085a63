// Stand-in for WorldGuard's entry point.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;

public class WorldGuard {

    private static final WorldGuard instance = new WorldGuard();
    /**
     * Always set here, unlike WorldGuard, which throws until its platform has been set.
     */
    private final WorldGuardPlatform platform = new WorldGuardPlatform();

    public static WorldGuard getInstance() {
        return instance;
    }

    public WorldGuardPlatform getPlatform() {
        return platform;
    }
}
