/*
 * Handles clicks in the red "Options" menu and flips two config booleans that TreasureEvents
 * reads: options.survival-only in onStoneBreak and options.drop-to-inventory in Treasures. Each
 * toggle reads the current value, writes the opposite, saves the config, tells the player behind
 * guiPrefix, then calls optionsInventory again. The other named buttons lead to allowedBlocksGui
 * or back to generalInventory, and all clicks in this view are cancelled.
 */
package InventoryEvents;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class OptionsGUI implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	/**
	 * Chat prefix for toggle messages, a bold red "GUI > " placed before the coloured status text.
	 */
	String guiPrefix = ChatColor.RED + "" + ChatColor.BOLD + "GUI > ";
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player)e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String optionsName = ChatColor.RED + "Options";
		if (!open.getName().equals(optionsName)) return;
		// Cancelled even for empty slots so nothing can be moved into or out of the menu.
		if (clickedItem == null || !clickedItem.hasItemMeta()) {
			e.setCancelled(true);
			return;
		}
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		if (clickedName.equals(ChatColor.GRAY + "Allowed Blocks")) {
			gui.allowedBlocksGui(player);
			e.setCancelled(true);
		} else if (clickedName.equals(ChatColor.GRAY + "Survival Only")) {
			e.setCancelled(true);
			// getBoolean returns false when the key is missing, so the first click on an unset
			// option enables it.
			if (plugin.getConfig().getBoolean("options.survival-only")) {
				plugin.getConfig().set("options.survival-only", false);
				plugin.saveConfig();
				player.sendMessage(guiPrefix + "" + ChatColor.RED + "Disabled Survival Only!");
			} else {
				plugin.getConfig().set("options.survival-only",  true);
				plugin.saveConfig();
				player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Enabled Survival Only!");
			}
			gui.optionsInventory(player);
		} else if (clickedName.equals(ChatColor.GRAY + "Drop items to inventory")) {
			e.setCancelled(true);
			if (plugin.getConfig().getBoolean("options.drop-to-inventory")) {
				plugin.getConfig().set("options.drop-to-inventory", false);
				plugin.saveConfig();
				player.sendMessage(guiPrefix + "" + ChatColor.RED + "Disabled Drop to Inventory!");
			} else {
				plugin.getConfig().set("options.drop-to-inventory",  true);
				plugin.saveConfig();
				player.sendMessage(guiPrefix + "" + ChatColor.GREEN + "Enabled Drop to Inventory!");
			}
			gui.optionsInventory(player);
		} else if (clickedName.equals(ChatColor.DARK_RED + "Go back")) {
			e.setCancelled(true);
			gui.generalInventory(player);
		} else {
			e.setCancelled(true);
		}
	}

}
