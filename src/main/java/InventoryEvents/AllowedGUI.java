/*
 * Handles clicks in the view titled with a bold blue "Allowed Blocks", where the player edits
 * which block types can yield treasures. Filler items named a single space are locked, and clicks
 * on any other item, including plain block stacks without meta, are left uncancelled so blocks can
 * be moved in and out. PAPER and CHEST both save the materials found in slots 0 to 26 to
 * options.allowed-blocks and save the config; CHEST then also calls optionsInventory, while
 * WOOD_DOOR calls it without saving.
 */
package InventoryEvents;

import java.util.ArrayList;
import java.util.List;

import me.branotor.StoneTreasures.GUICreator;
import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class AllowedGUI implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	GUICreator gui = new GUICreator();
	@EventHandler
	public void inventoryClick(InventoryClickEvent e) {
		Inventory open = e.getInventory();
		Player player = (Player)e.getWhoClicked();
		ItemStack clickedItem = e.getCurrentItem();
		String invName = ChatColor.BLUE + "" + ChatColor.BOLD + "Allowed Blocks";
		if (!open.getName().equals(invName)) return;
		if (clickedItem == null || !clickedItem.hasItemMeta()) return;
		if (clickedItem.getItemMeta().getDisplayName().equals(" ")) {
			e.setCancelled(true);
			// Ignore.
		} else if (clickedItem.getType().equals(Material.WOOD_DOOR)) {
			e.setCancelled(true);
			gui.optionsInventory(player);
		} else if (clickedItem.getType().equals(Material.PAPER)) {
			e.setCancelled(true);
			List<String> allowed = new ArrayList<String>();
			// Slots 0 to 26 are the top three rows; empty slots and AIR are skipped, and
			// duplicates are kept, so two STONE stacks give two STONE entries.
			for (int x = 0; x < 27; x++) {
				ItemStack item = open.getItem(x);
				if (item != null){
					Material itemMat = item.getType();
					if (itemMat != Material.AIR) {
						allowed.add(itemMat.toString());
					}
				}
			}
			plugin.getConfig().set("options.allowed-blocks", allowed);
			plugin.saveConfig();
		}  else if (clickedItem.getType().equals(Material.CHEST)) {
			e.setCancelled(true);
			List<String> allowed = new ArrayList<String>();
			for (int x = 0; x < 27; x++) {
				ItemStack item = open.getItem(x);
				if (item != null) {
					Material itemMat = item.getType();
					if (itemMat != Material.AIR) {
						allowed.add(itemMat.toString());
					}
				}
			}
			plugin.getConfig().set("options.allowed-blocks", allowed);
			plugin.saveConfig();
			gui.optionsInventory(player);
		}
	}

}
