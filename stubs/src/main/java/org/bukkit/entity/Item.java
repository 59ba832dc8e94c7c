// Stand-in for the Bukkit 1.12 server API: an item lying on the ground.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item {
	private final ItemStack stack;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	// The stand-in has no pickup delay: a pickup line takes every item at once
	public void setPickupDelay(int delay) {
	}
}
