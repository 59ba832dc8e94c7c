package events;

import java.util.HashMap;
import java.util.Random;

import me.branotor.StoneTreasures.MainTreasures;

import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.Plugin;

/**
 * Uses the same treasure roll as TreasureEvents, but handles pickups through PlayerPickupItemEvent
 * instead of EntityPickupItemEvent.
 */
public class OnedotEightEvents implements Listener {
	Plugin plugin = MainTreasures.getPlugin(MainTreasures.class);
	TreasureEvents TE = new TreasureEvents();
	/**
	 * Reads the soul-bound map of its own TreasureEvents instance, which that instance's Treasures
	 * method fills.
	 */
	HashMap<Item, Player> soulBound = TE.getSoulBound();
	
	/**
	 * MONITOR with ignoreCancelled runs after other listeners and skips breaks they cancelled.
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
		double commonChance = plugin.getConfig().getDouble("common-treasure.percent-chance") / 100;
		double uncommonChance = plugin.getConfig().getDouble("uncommon-treasure.percent-chance") / 100;
		double rareChance = plugin.getConfig().getDouble("rare-treasure.percent-chance") / 100;
		double epicChance = plugin.getConfig().getDouble("epic-treasure.percent-chance") / 100;
		double legendChance = plugin.getConfig().getDouble("legendary-treasure.percent-chance") / 100;
			
		/* 
		 * Here we get the plugin's approximate chance for a certain treasure rarity to occur.
		 * The percent chance is divided by 100 to become a percent.
		 */
		Random ran = new Random();
		String activeTreasure;
		// Thresholds are checked rarest first against one roll, so they act as cumulative bounds.
		// With legendary 1 and epic 5, epic wins only for rolls from 0.01 to 0.05, an effective
		// 4%.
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
		this.TE.Treasures(player, ran, world, block, activeTreasure);
		/*
		 * If the player wasn't 'lucky' enough to get a treasure, the function will return.
		 * If the player's 'luck' results in a common, uncommon, rare, epic, or legendary,
		 * a variable called activeTreasure that is one of the former suffixes is initialized.
		 * ^ The treasures are given via the function treasures
		 */
	}
	@EventHandler
	public void onSoulBoundPickup(PlayerPickupItemEvent e) {
		Player player = e.getPlayer();
		Item item = e.getItem();
		Player allowed = soulBound.get(item);
		if (allowed == null) return;
		// Only the player the drop is bound to may pick it up, and the entry is removed once they
		// do.
		if (player != allowed) {
			e.setCancelled(true);
			return;
		}
		soulBound.remove(item);
	}
}
