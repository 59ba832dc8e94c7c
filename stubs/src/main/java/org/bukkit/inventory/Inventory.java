// Stand-in for the Bukkit 1.12 server API: a titled row of item slots, a chest GUI's or a player's own.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] slots;
	private final String name;

	public Inventory(int size, String name) {
		this.slots = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ItemStack getItem(int index) {
		return slots[index];
	}

	// Air leaves the slot empty
	public void setItem(int index, ItemStack item) {
		slots[index] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public int firstEmpty() {
		for (int x = 0; x < slots.length; x++) {
			if (slots[x] == null) return x;
		}
		return -1;
	}

	// Into the first empty slot, if there is one
	public void addItem(ItemStack item) {
		// No stacking and no leftovers returned; Bukkit merges stacks and returns leftovers.
		if (firstEmpty() != -1) setItem(firstEmpty(), item);
	}

	// The title and each filled slot
	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name);
		for (int x = 0; x < slots.length; x++) {
			if (slots[x] != null) text.append("\n  ").append(x).append(": ").append(slots[x]);
		}
		return text.toString();
	}
}
