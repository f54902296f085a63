/*
 * Offers tab completion for the tptw command's first argument, listing reload only to senders who
 * pass the reload permission check.
 */
package com.lanbeno.tt.commands;

import com.lanbeno.teleporttweaks.utils.Options;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class Completing implements TabCompleter {

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
        List<String> complete = new ArrayList<>();

        if (args.length == 1) {
            if (permission(sender, "command.reload")) {
                complete.add("reload");
            }
            // Keeps only entries that start with the typed text, ignoring case. Typing RE suggests
            // reload, an empty argument suggests everything in the list, and typing x suggests
            // nothing.
            return StringUtil.copyPartialMatches(args[0], complete, new ArrayList<>());
        }

        // Later arguments get an empty list, which shows no suggestions rather than Bukkit's
        // default of player names.
        return new ArrayList<>();
    }

    /**
     * A sender passes with either the specific node "teletweaks.<node>" or the wildcard
     * "teletweaks.*".
     */
    public boolean permission(CommandSender sender, String node) {
        return Options.permission(sender, node);
    }
}
