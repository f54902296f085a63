/*
 * Handles the tptw command. With no arguments it shows the configured usage message; with reload
 * it re-reads the settings and confirms. Any other first argument does nothing.
 */
package com.lanbeno.tt.commands;

import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            // Only players are checked here, so the console always sees usage. Returning true
            // keeps Bukkit from printing the command's own usage line.
            if (sender instanceof Player && Options.permission(sender, "command") == false) return true;

            sender.sendMessage(Options.color(Options.getPrefix() + Config.getSetting().getString("messages.tptw-usage")));
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            // Unlike the bare command, reload checks permission for the console too.
            if (Options.permission(sender, "command.reload") == false) return true;
            Config.reload();
            sender.sendMessage(Options.color(Options.getPrefix() + Config.getSetting().getString("messages.reload")));
        }

        return true;
    }
}
