/*
 * Tab completion for /tptw. It offers "reload" as the first argument only to senders who pass the
 * admin permission check, filtered by what they have typed so far, and offers nothing for later
 * arguments.
 */
package com.lanbeno.teleporttweaks.commands;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Options;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.util.StringUtil;

public class Completing implements TabCompleter {

	TeleportTweaks plugin;
	
	public Completing(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getCommand("tptw").setTabCompleter(this);
	}
	
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		List<String> complete = new ArrayList<>();
		if (args.length == 1) {
			if(permission(sender, "admin")) {
				complete.add("reload");
			}
			// copyPartialMatches keeps the entries that start with the typed text, ignoring case,
			// so "RE" yields reload and "x" yields an empty list.
			return StringUtil.copyPartialMatches(args[0], complete, new ArrayList<String>());
		}
		return new ArrayList<>();
	}
	
	/**
	 * Delegates to Options.permission with the same node that the command executor checks.
	 */
	public boolean permission(CommandSender sender, String node) {
		return Options.permission(sender, node);
	}

}
