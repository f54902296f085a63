// Stand-in for Essentials' IUser.
package net.ess3.api;

import java.util.UUID;

import org.bukkit.entity.Player;

public interface IUser {

    Player getBase();

    UUID getUUID();

    boolean isGodModeEnabled();

    void setGodModeEnabled(boolean enabled);

    void sendMessage(String message);
}
