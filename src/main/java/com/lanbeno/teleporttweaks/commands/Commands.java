/*
 * Handles /tptw. With no arguments it shows the usage line, and with "reload" it reloads the
 * config files and confirms with the configured message; any other argument gets no reply.
 */
package com.lanbeno.teleporttweaks.commands;

import com.lanbeno.teleporttweaks.TeleportTweaks;
import com.lanbeno.teleporttweaks.utils.Config;
import com.lanbeno.teleporttweaks.utils.Options;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	TeleportTweaks plugin;
	
	public Commands(TeleportTweaks plugin) {
		this.plugin = plugin;
		plugin.getCommand("tptw").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only players are permission-checked here, so the console always sees the usage line.
		if(args.length == 0) {
			if(sender instanceof Player) {
				if (!Options.permission(sender, "admin"))
					return true;
			}
			sender.sendMessage(Options.color(Options.getPrefix() + "&c/tptw <reload>"));
			return true;
		} else {
			// Any first argument other than "reload" falls through to the final return with no
			// message.
			if(args[0].equalsIgnoreCase("reload")) {
				// Unlike the usage branch, this check runs for every sender, the console included.
				if (!Options.permission(sender, "admin"))
					return true;
				Config.reload();
				sender.sendMessage(Options.color(Options.getPrefix() + Config.getMessage().getString("Messages.Reload")));
				return true;
			}
		}
		// Every branch returns true, so Bukkit never prints the command's registered usage text.
		return true;
	}

}
