/*
 * Handles the plugin's command: a first argument of reload, in any case, reloads the config and
 * calls TreasureEvents, and this check comes before the player test so the console can reload too;
 * otherwise only a player gets the main GUI. Every branch returns true, so the server never shows
 * usage.
 */
package me.branotor.StoneTreasures;

import events.TreasureEvents;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TreasureCommands implements CommandExecutor {
	
	MainTreasures plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		//Reload the config and close the open GUIs
		if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
			plugin.reloadConfig();
			new TreasureEvents().onConfigReload();
			sender.sendMessage(ChatColor.GREEN + "StoneTreasures config reloaded!");
			return true;
		}
		if (!(sender instanceof Player)) {
			sender.sendMessage(ChatColor.RED + "Only a player can open the StoneTreasures GUI.");
			return true;
		}
		gui.generalInventory((Player) sender);
		return true;
	}

}
