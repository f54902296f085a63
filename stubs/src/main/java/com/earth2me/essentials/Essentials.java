// Stand-in for the Essentials plug-in: keeps a user, with its god mode, for each player.
package com.earth2me.essentials;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.ess3.api.IUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Essentials extends JavaPlugin {

    private final Map<UUID, IUser> users = new HashMap<>();

    public Essentials() {
        super("Essentials");
    }

    public IUser getUser(Player player) {
        return users.computeIfAbsent(player.getUniqueId(), id -> new User(player));
    }

    /** The user of an online player, or the one kept for an offline player, or null. */
    public IUser getUser(UUID id) {
        Player player = Bukkit.getPlayer(id);
        return player == null ? users.get(id) : getUser(player);
    }
}
