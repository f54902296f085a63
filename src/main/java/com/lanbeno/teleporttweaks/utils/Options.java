/*
 * Static chat helpers: '&' colour codes turned into server colours, a permission check that
 * accepts the teletweaks.* wildcard as well as the node, and the message prefix read from Config.
 */
package com.lanbeno.teleporttweaks.utils;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class Options {

    /**
     * Turns '&' colour codes into the server's colour codes.
     */
    public static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static boolean permission(CommandSender sender, String node) {
        return sender.hasPermission("teletweaks." + node) || sender.hasPermission("teletweaks.*");
    }

    public static String getPrefix() {
        return Config.getMessage().getString("Messages.Prefix");
    }
}
