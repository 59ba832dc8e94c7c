/*
 * Builds three menu inventories from scratch and opens each one for a given player: a one-row main
 * menu, a three-row options menu and a five-row allowed-blocks editor. The options and
 * allowed-blocks menus read the plugin's config when they are built, so they show the stored
 * values at the moment of opening. Each call creates a new inventory with a null holder and a
 * colored title, places named items in fixed slots, and then opens it.
 */
package me.branotor.StoneTreasures;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class GUICreator implements Listener {
	
	/**
	 * Resolved once, when this object is constructed, from the loaded MainTreasures instance;
	 * every menu reads its server and config through it.
	 */
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	
	public void generalInventory(Player player){
		

		String InventoryName = ChatColor.DARK_GRAY + "" + ChatColor.BOLD + "StoneTreasures";
		// Size 9 gives a single row, so slots run from 0 to 8.
		Inventory inventory = plugin.getServer().createInventory(null, 9, InventoryName);

		//Material.AIR
		ItemStack air = new ItemStack(Material.AIR, 1);
			
		//Comparator / Options
		@SuppressWarnings("deprecation")
		ItemStack options = new ItemStack(Material.REDSTONE_COMPARATOR, 1);
		ItemMeta optionsMeta = options.getItemMeta();
		optionsMeta.setDisplayName(ChatColor.RED + "Options");
		options.setItemMeta(optionsMeta);
		
		//Door / Close Button
		ItemStack close = new ItemStack(Material.WOOD_DOOR, 1);
		ItemMeta closeMeta = close.getItemMeta();
		closeMeta.setDisplayName(ChatColor.DARK_RED + "Close GUI");
		close.setItemMeta(closeMeta);
		
		//Compass / GUI Editor Open
		ItemStack guiEditorOpen = new ItemStack(Material.COMPASS, 1);
		ItemMeta guiMeta = guiEditorOpen.getItemMeta();
		guiMeta.setDisplayName(ChatColor.GOLD + "Edit treasures");
		guiEditorOpen.setItemMeta(guiMeta);
		
		inventory.setItem(0, air);
		inventory.setItem(1, options);
		// The main menu puts options at slot 1, the editor compass at slot 4 and close at slot 7.
		inventory.setItem(4, guiEditorOpen);
		inventory.setItem(7, close);
			
			
		player.openInventory(inventory);
	}
	
	@SuppressWarnings("deprecation")
	public void optionsInventory(Player player){
		
		String InventoryName = ChatColor.RED + "Options";
		// Three rows give slots 0 to 26: allowed blocks sits top centre at 4, the two toggles sit
		// on the middle row at 10 and 16, and go back sits bottom centre at 22.
		Inventory inventory = plugin.getServer().createInventory(null, 27, InventoryName);
		
		//Door / Close Button
		ItemStack close = new ItemStack(Material.WOOD_DOOR, 1);
		ItemMeta closeMeta = close.getItemMeta();
		closeMeta.setDisplayName(ChatColor.DARK_RED + "Go back");
		close.setItemMeta(closeMeta);
		
		//Material.DIAMOND_PICKAXE / Allowed Blocks Open
		ItemStack allowedBlocks = new ItemStack(Material.DIAMOND_PICKAXE, 1);
		ItemMeta allowedBlocksMeta = allowedBlocks.getItemMeta();
		allowedBlocksMeta.setDisplayName(ChatColor.GRAY + "Allowed Blocks");
		// The true flag lets the enchant be added regardless of level limits, and the
		// hidden-enchants flag below keeps the glint while removing the enchant line from the
		// tooltip.
		allowedBlocksMeta.addEnchant(Enchantment.DURABILITY, 1, true);
		allowedBlocksMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		allowedBlocks.setItemMeta(allowedBlocksMeta);
		
		//Material.STAINED_GLASS / Survival Only Option
			if(plugin.getConfig().getBoolean("options.survival-only") == true) {
				ItemStack survivalOption = new ItemStack(Material.STAINED_GLASS, 1, (short) 13);
				ItemMeta survivalMeta = survivalOption.getItemMeta();
				survivalMeta.setDisplayName(ChatColor.GRAY + "Survival Only");
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.GREEN + "ENABLED");
				survivalMeta.setLore(lore);
				survivalOption.setItemMeta(survivalMeta);
				
				inventory.setItem(10, survivalOption);
			}else{
				ItemStack survivalOption = new ItemStack(Material.STAINED_GLASS, 1, (short) 14);
				ItemMeta survivalMeta = survivalOption.getItemMeta();
				survivalMeta.setDisplayName(ChatColor.GRAY + "Survival Only");
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.RED + "DISABLED");
				survivalMeta.setLore(lore);
				survivalOption.setItemMeta(survivalMeta);
				
				inventory.setItem(10, survivalOption);
			}
			
			//Material.STAINED_GLASS / Drop to Inventory Option
			if(plugin.getConfig().getBoolean("options.drop-to-inventory") == true) {
				ItemStack toInventoryOption = new ItemStack(Material.STAINED_GLASS, 1, (short) 13);
				ItemMeta toInventoryMeta = toInventoryOption.getItemMeta();
				toInventoryMeta.setDisplayName(ChatColor.GRAY + "Drop items to inventory");
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.GREEN + "ENABLED");
				toInventoryMeta.setLore(lore);
				toInventoryOption.setItemMeta(toInventoryMeta);
				
				inventory.setItem(16, toInventoryOption);
			}else{
				ItemStack toInventoryOption = new ItemStack(Material.STAINED_GLASS, 1, (short) 14);
				ItemMeta toInventoryMeta = toInventoryOption.getItemMeta();
				toInventoryMeta.setDisplayName(ChatColor.GRAY + "Drop items to inventory");
				List<String> lore = new ArrayList<String>();
				lore.add(ChatColor.RED + "DISABLED");
				toInventoryMeta.setLore(lore);
				toInventoryOption.setItemMeta(toInventoryMeta);
				
				inventory.setItem(16, toInventoryOption);
			}
		
		
		
		inventory.setItem(4, allowedBlocks);
		inventory.setItem(22, close);
		
		
		player.openInventory(inventory);
	}
	
	public void allowedBlocksGui(Player player){
		
		
		//InventoryName and Creation
		String InventoryName = ChatColor.BLUE + "" + ChatColor.BOLD + "Allowed Blocks";
		// Five rows give slots 0 to 44: rows one to three (0 to 26) hold blocks, row four (27 to
		// 35) is a separator, and row five holds the buttons at 37, 40 and 43.
		Inventory inventory = plugin.getServer().createInventory(null, 45, InventoryName);
		
		//Door / Close Button
		ItemStack close = new ItemStack(Material.WOOD_DOOR, 1);
		ItemMeta closeMeta = close.getItemMeta();
		closeMeta.setDisplayName(ChatColor.DARK_RED + "Cancel");
		close.setItemMeta(closeMeta);
		
		//Save without quitting
		ItemStack save = new ItemStack(Material.PAPER, 1);
		ItemMeta saveMeta = save.getItemMeta();
		saveMeta.setDisplayName(ChatColor.GREEN + "Save");
		List<String> saveLore = new ArrayList<String>();
		saveLore.add(ChatColor.GRAY + "Save the list of blocks without quitting");
		saveMeta.setLore(saveLore);
		save.setItemMeta(saveMeta);
		
		//Save and go back to Options GUI
		ItemStack saveClose = new ItemStack(Material.CHEST, 1);
		ItemMeta saveCloseMeta = saveClose.getItemMeta();
		saveCloseMeta.setDisplayName(ChatColor.GREEN + "Save and quit");
		List<String> saveCloseLore = new ArrayList<String>();
		saveCloseLore.add(ChatColor.GRAY + "Save the list of blocks and ");
		saveCloseLore.add(ChatColor.GRAY + "go back to the options GUI");
		saveCloseMeta.setLore(saveCloseLore);
		saveClose.setItemMeta(saveCloseMeta);
		
		//Saves Array to a list that i can change to ItemStack
		List<String> blockList = plugin.getConfig().getStringList("options.allowed-blocks");
		
		//Allowed Block List
		int size = blockList.size();
		// Each name goes into the slot equal to its list index, so a list of three names fills
		// slots 0, 1 and 2. Names must match Material constant names as getMaterial looks them up.
		for(int x = 0; x < size; x++) {
			ItemStack allowedBlock = new ItemStack(Material.getMaterial(blockList.get(x)));
			inventory.setItem(x, allowedBlock);
		}
		
		//Bottom Red Line
		ItemStack redGlass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 14);
		ItemMeta glassMeta = redGlass.getItemMeta();
		// A single space replaces the item's default name, so hovering the separator shows nothing
		// readable.
		glassMeta.setDisplayName(" ");
		redGlass.setItemMeta(glassMeta);
		// Runs after the block loop, so any block placed at index 27 to 35 is overwritten by the
		// glass and only the first 27 entries stay visible.
		for(int x = 27; x < 36; x++) {
			inventory.setItem(x, redGlass);
		}
		
		inventory.setItem(37, close);
		inventory.setItem(40, save);
		inventory.setItem(43, saveClose);
		
		player.openInventory(inventory);
	}
}
