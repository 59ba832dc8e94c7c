/*
 * Rolls and hands out treasures when a player breaks a block whose type is listed in
 * options.allowed-blocks. onStoneBreak filters by block type, the stonetreasures.use permission
 * and optional survival-only mode, rolls one number against the rarity chances, and passes the
 * winning rarity to Treasures. Treasures picks a numbered item entry of that rarity, builds the
 * ItemStack, plays a sound and broadcasts if enabled, then adds it to the inventory or drops it.
 * Dropped items go into soulBound so onSoulPickup lets only the finder pick them up.
 */
package events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class TreasureEvents implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	/**
	 * Reused scratch map of enchantments to levels; Treasures clears and refills it for each item
	 * before addUnsafeEnchantments.
	 */
	HashMap<Enchantment, Integer> enchantInt = new HashMap<Enchantment, Integer>();
	/**
	 * Maps each dropped treasure entity to the player who earned it; entries are added by the
	 * delayed drop tasks and removed when that player picks the item up.
	 */
	HashMap<Item, Player> soulBound = new HashMap<Item, Player>();
	
	public HashMap<Item, Player> getSoulBound() {
		return this.soulBound;
	}
	
	public void onConfigReload() {
		for (Player player : Bukkit.getOnlinePlayers()) {
			player.closeInventory();
		}
	}
	
	/**
	 * MONITOR priority with ignoreCancelled means this runs last and only for breaks no other
	 * listener cancelled, so blocked breaks give no treasure.
	 */
	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onStoneBreak(BlockBreakEvent e) {
		// Gets and uses various objects related to the block and player that broke the block.
		Block block = e.getBlock();
		Player player = e.getPlayer();
		String blocktype = block.getType().toString();
		World world = player.getWorld();
		if (!plugin.getConfig().getStringList("options.allowed-blocks").contains(blocktype)) return;
		if (!player.hasPermission("stonetreasures.use")) return;
		if (plugin.getConfig().getBoolean("options.survival-only")) {
			if (player.getGameMode() != GameMode.SURVIVAL) return;
		}
		double random = Math.random();
		// Config values are percents; dividing by 100 gives a probability, so 2.5 becomes 0.025
		// for comparison with Math.random's range of 0 inclusive to 1 exclusive.
		double commonChance = plugin.getConfig().getDouble("common-treasure.percent-chance") / 100;
		double uncommonChance = plugin.getConfig().getDouble("uncommon-treasure.percent-chance") / 100;
		double rareChance = plugin.getConfig().getDouble("rare-treasure.percent-chance") / 100;
		double epicChance = plugin.getConfig().getDouble("epic-treasure.percent-chance") / 100;
		double legendChance = plugin.getConfig().getDouble("legendary-treasure.percent-chance") / 100;
			
		/* 
		 * Here we get the plugin's approximate chance for a certain treasure rarity to occur.
		 */
		Random ran = new Random();
		String activeTreasure;
		// Thresholds are checked from rarest up against one roll, so they act cumulatively: with
		// legendary 1 and epic 5, a roll of 0.03 fails 0.01, passes 0.05 and gives epic, making
		// epic's real chance 4 percent; a rarer tier set higher than a commoner one means the
		// commoner tier is never reached.
		if (random < legendChance) {
			activeTreasure = "legendary";
		} else if (random < epicChance) {
			activeTreasure = "epic";
		} else if (random < rareChance) {
			activeTreasure = "rare";
		} else if (random < uncommonChance) {
			activeTreasure = "uncommon";
		} else if (random < commonChance) {
			activeTreasure = "common";
		} else {
			return;
		} 
		/*
		 * If the player wasn't 'lucky' enough to get a treasure, the function will return.
		 * If the player's 'luck' results in a common, uncommon, rare, epic, or legendary,
		 * a variable called activeTreasure that is one of the former suffixes is initialized.
		 */
		this.Treasures(player, ran, world, block, activeTreasure);
		/*
		 * A random item of the chosen rarity is given by the Treasures method.
		 */
	}
	
	@EventHandler
	public void onSoulPickup(EntityPickupItemEvent e) {
		if (!(e.getEntity() instanceof Player)) return;
		Player player = (Player) e.getEntity();
		Item item = e.getItem();
		Player allowed = soulBound.get(item);
		if (allowed == null) return;
		// Players are compared by reference; anyone other than the recorded finder has the pickup
		// cancelled and the entry stays.
		if (player != allowed) {
			e.setCancelled(true);
			return;
		}
		soulBound.remove(item);
	}
	
	/**
	 * Builds and delivers one treasure of the given rarity, but only if the player also holds
	 * stonetreasures.<rarity>, e.g. stonetreasures.epic. Item entries must be keyed 1 to N under
	 * <rarity>-treasure.items, because the index is drawn as nextInt(N) + 1 and used as the key:
	 * with N of 3, nextInt gives 0 to 2 and keys 1 to 3 are read.
	 */
	@SuppressWarnings("deprecation")
	public void Treasures(Player player, Random ran, World world, Block block, String activeTreasure) {
		/*
		 * First it checks if the player has the permission for the activeTreasure.
		 */
		if (!player.hasPermission("stonetreasures." + activeTreasure)) return;
		
		/* 
		 * Here, we use the getConfigurationSection to traverse the config and get the key inside the 
		 * treasure.items field.
		 * 
		 * The getKeys method allows us to do this.
		 */
		int itemsum = plugin.getConfig().getConfigurationSection(activeTreasure + "-treasure.items").getKeys(false).size();
		
		/* Here, the previously initialized ran object picks a random item number from 1 to itemsum.
		 * 
		 * Although the int "index" isn't declared final, it is unmodified
		 */
		int index = ran.nextInt(itemsum) + 1;
		// Get the item variable.
		Material treasure = Material.getMaterial(plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".item"));
		// Get the item amount.
		int amount = plugin.getConfig().getInt(activeTreasure + "-treasure.items." + index + ".amount");
		// Get the item damage value.
		int damage = plugin.getConfig().getInt(activeTreasure + "-treasure.items." + index + ".damage-value");
		// A missing amount reads as 0 from getInt, so it becomes one item.
		if (amount == 0) {
			amount = 1;
		}
		// Make final for inner class access
		final int finalAmount = amount;
		// An unknown or missing material name gives null from getMaterial, so APPLE is used
		// instead.
		if (treasure == null) {
			treasure = Material.APPLE;
		}
		// treasureName is the Material constant name, used for %item% and as the %name% fallback;
		// the damage value passes through a byte cast below, keeping only its low 8 bits, so 300
		// becomes 44.
		String treasureName = treasure.toString();
		// Setup ItemStack.

		final ItemStack treasureItem = new ItemStack(treasure, amount, (byte) damage);
		String name = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".name");
		ItemMeta meta = treasureItem.getItemMeta();
		if (name != null) {
			// Translate '&' color codes.
			name = ChatColor.translateAlternateColorCodes('&', name);
			meta.setDisplayName(name);
		}
		// Make final for inner class access
		final String finalName = name;
		/* Get lore
		 * 
		 * Checks if lore is null and translates if isn't.
		 */
		List<String> lore = plugin.getConfig().getStringList(activeTreasure + "-treasure.items." + index + ".lore");
		List<String> coloredLore = new ArrayList<String>();
		// getStringList returns an empty list for a missing key, so lore is then set to an empty
		// list rather than skipped.
		if (lore != null) {
			for (String s : lore) {
				coloredLore.add(ChatColor.translateAlternateColorCodes('&', s));
			}
			meta.setLore(coloredLore);
		}
		treasureItem.setItemMeta(meta);
		// Get enchantments.
		List<String> enchants = plugin.getConfig().getStringList(activeTreasure + "-treasure.items." + index + ".enchants");
		if (enchants != null) {
			enchantInt.clear();
			// Each entry must read NAME:LEVEL, e.g. DAMAGE_ALL:3; the level may exceed vanilla
			// limits because the unsafe add is used.
			for (String single : enchants) {
				String[] ss = single.split(":");
				enchantInt.put(Enchantment.getByName(ss[0]), Integer.parseInt(ss[1]));
			}
			treasureItem.addUnsafeEnchantments(enchantInt);
		}
		// Sound options are read per rarity, not per item; an unknown sound name is caught so the
		// treasure is still given.
		if (plugin.getConfig().getBoolean(activeTreasure + "-treasure.playsound.enabled")) {
			Sound sound = null;
			try {
				sound = Sound.valueOf(plugin.getConfig().getString(activeTreasure + "-treasure.playsound.sound"));
			} catch (IllegalArgumentException ex) {
				// A sound this server doesn't know plays nothing
			}
			// When the sound function is enabled, the variables would be initialized.
			int soundVolume = plugin.getConfig().getInt(activeTreasure + "-treasure.playsound.volume");
			if (sound != null) {
				player.playSound(player.getLocation(), sound, soundVolume, 1.0f);
			}
		}
		// The broadcast switch is per rarity but the text is per item, so items without
		// broadcast-message stay silent even with broadcasting on.
		if (plugin.getConfig().getBoolean(activeTreasure + "-treasure.broadcast.enabled")) {
			String broadcast = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".broadcast-message");
			String broadcastName = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".broadcast-name");
			if (broadcast != null) {
				if (broadcast.contains("%player%")) {
					broadcast = broadcast.replaceAll("%player%", player.getDisplayName());
				}
				if (broadcast.contains("%item%")) {
					broadcast = broadcast.replaceAll("%item%", treasureName);
				}
				if (broadcast.contains("%name%")) {
					if (name != null) {
						broadcast = broadcast.replaceAll("%name%", name);
					} else {
						broadcast = broadcast.replaceAll("%name%", treasureName);
					}
				}
				if (broadcast.contains("%broadcastname%")) {
					if (broadcastName != null) {
						broadcast = broadcast.replaceAll("%broadcastname%", broadcastName);
					}
				}
				// The finder is left out of the broadcast; every other online player gets the
				// coloured text.
				for (Player online : Bukkit.getOnlinePlayers()) {
					if (!online.equals(player)) {
						online.sendMessage(ChatColor.translateAlternateColorCodes('&', broadcast));
					}
				}
			}
		}
		if (plugin.getConfig().getBoolean("options.drop-to-inventory")) {
			// firstEmpty returns -1 when no slot is free, so a full inventory falls back to a
			// drop.
			if (player.getInventory().firstEmpty() == -1) {
				// The drop runs one tick later on the main thread, lands 1.8 blocks above the
				// player's feet with no pickup delay, is bound to the finder, and sends
				// drop-message instead of message.
				plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
					@Override
					public void run() {
						Item dropItem = world.dropItem(player.getLocation().clone().add(0.0D, 1.8D, 0.0D), treasureItem);
						dropItem.setPickupDelay(0);
						soulBound.put(dropItem, player);
						String broadcastName = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".broadcast-name");
						String dropMessage = plugin.getConfig().getString(activeTreasure + "-treasure.drop-message");
						if (dropMessage != null) {
							if (dropMessage.contains("%item%")) {
								dropMessage = dropMessage.replaceAll("%item%", treasureName);
							}
							if (dropMessage.contains("%amount%")) {
								dropMessage = dropMessage.replaceAll("%amount%", Integer.toString(finalAmount));
							}
							if (dropMessage.contains("%name%")) {
								if (finalName != null) {
									dropMessage = dropMessage.replaceAll("%name%", finalName);
								} else {
									dropMessage = dropMessage.replaceAll("%name%", treasureName);
								}
							}
							if (dropMessage.contains("%broadcastname%")) {
								if (broadcastName != null) {
									dropMessage = dropMessage.replaceAll("%broadcastname%", broadcastName);
								}
							}
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', dropMessage));
						}
					}
				}, 1L);
			} else {
				// With a free slot the item goes straight in and the rarity's message is sent at
				// once rather than a tick later.
				player.getInventory().addItem(treasureItem);
				String broadcastName = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".broadcast-name");
				String message = plugin.getConfig().getString(activeTreasure + "-treasure.message");
				if (message != null) {
					if (message.contains("%item%")) {
						message = message.replaceAll("%item%", treasureName);
					}
					if (message.contains("%amount%")) {
						message = message.replaceAll("%amount%", Integer.toString(amount));
					}
					if (message.contains("%name%")) {
						if (name != null) {
							message = message.replaceAll("%name%", name);
						} else {
							message = message.replaceAll("%name%", treasureName);
						}
					}
					if (message.contains("%broadcastname%")) {
						if (broadcastName != null) {
							message = message.replaceAll("%broadcastname%", broadcastName);
						}
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			}
		} else {
			// With drop-to-inventory off, the item drops at the broken block's location one tick
			// later and is bound to the finder; the message is sent only when configured.
			plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
				@Override
				public void run() {
					Item dropItem = world.dropItem(block.getLocation(), treasureItem);
					soulBound.put(dropItem, player);
					// Checks for the treasure item name and replaces the message string.
					String broadcastName = plugin.getConfig().getString(activeTreasure + "-treasure.items." + index + ".broadcast-name");
					String message = plugin.getConfig().getString(activeTreasure + "-treasure.message");
					if (message == null) return;
					if (message.contains("%item%")) {
						message = message.replaceAll("%item%", treasureName);
					}
					if (message.contains("%amount%")) {
						message = message.replaceAll("%amount%", Integer.toString(finalAmount));
					}
					if (message.contains("%name%")) {
						if (finalName != null) {
							message = message.replaceAll("%name%", finalName);
						} else {
							message = message.replaceAll("%name%", treasureName);
						}
					}
					if (message.contains("%broadcastname%")) {
						if (broadcastName != null) {
							message = message.replaceAll("%broadcastname%", broadcastName);
						}
					}
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
				}
			}, 1L);
		}
	}
}
