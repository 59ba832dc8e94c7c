/*
 * Handles clicks in the bold dark-gray "StoneTreasures" main menu, matched by its coloured title.
 * Every click inside it is cancelled, so no item can be taken, and the clicked item's display name
 * picks the action: close the view, call optionsInventory, or send a work-in-progress notice.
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

public class GeneralGUI implements Listener {
	
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player)e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String generalInvName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "StoneTreasures";
		if (!open.getName().equals(generalInvName)) return;
		// Empty slots and items without meta are still cancelled here, unlike in the
		// allowed-blocks view, so nothing in this menu can move.
		if (clickedItem == null || !clickedItem.hasItemMeta()) {
			e.setCancelled(true);
			return;
		}
		e.setCancelled(true);
		String clickedName = clickedItem.getItemMeta().getDisplayName();
		if (clickedName.equals(ChatColor.DARK_RED + "Close GUI")) {
			e.setCancelled(true);
			player.closeInventory();
		} else if (clickedName.equals(ChatColor.RED + "Options")) {
			e.setCancelled(true);
			gui.optionsInventory(player);
		} else if (clickedName.equals(ChatColor.GOLD + "Edit treasures")) {
			e.setCancelled(true);
			// TODO: Edit treasures.
			player.sendMessage(ChatColor.RED + "This feature is a work in progress :(");
		}  else {
			// Nothing else needs to be done.
			e.setCancelled(true);
		}
	}

}
