// Stand-in for the Bukkit 1.12 server API: an item lying on the ground.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
	private final ItemStack stack;
	private int pickupDelay = 10;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public void setPickupDelay(int delay) {
		pickupDelay = delay;
	}
}
