// Stand-in for an Essentials user: a player and whether god mode is on.
package com.earth2me.essentials;

import java.util.UUID;

import net.ess3.api.IUser;

import org.bukkit.entity.Player;

public class User implements IUser {

    private final Player base;
    private boolean godMode;

    public User(Player base) {
        this.base = base;
    }

    @Override
    public Player getBase() {
        return base;
    }

    @Override
    public UUID getUUID() {
        return base.getUniqueId();
    }

    @Override
    public boolean isGodModeEnabled() {
        return godMode;
    }

    @Override
    public void setGodModeEnabled(boolean enabled) {
        // Kept in memory only, unlike Essentials, which saves it in the user's data file.
        godMode = enabled;
    }

    @Override
    public void sendMessage(String message) {
        base.sendMessage(message);
    }
}
