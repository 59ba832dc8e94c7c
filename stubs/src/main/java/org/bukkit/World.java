// Stand-in for the Bukkit 1.12 server API: a world, with the items lying on its ground.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	// The host's part: the items lying on the ground
	public final List<Item> items = new ArrayList<Item>();

	public Item dropItem(Location location, ItemStack item) {
		Item dropped = new Item(item);
		items.add(dropped);
		Bukkit.getServer().log("dropped " + item + " at " + location);
		return dropped;
	}
}
