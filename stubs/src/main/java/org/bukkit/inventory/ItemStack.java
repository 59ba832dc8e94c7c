// Stand-in for the Bukkit 1.12 server API: a stack of items, with its meta.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	// True only when the meta holds something
	public boolean hasItemMeta() {
		return !meta.toString().isEmpty();
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		// Keeps the given meta itself, unlike Bukkit, which stores a copy.
		this.meta = meta;
		return true;
	}

	public void addUnsafeEnchantments(Map<Enchantment, Integer> enchantments) {
		for (Map.Entry<Enchantment, Integer> enchantment : enchantments.entrySet()) {
			meta.addEnchant(enchantment.getKey(), enchantment.getValue(), true);
		}
	}

	// Equal stacks have the same type, amount, damage and meta
	@Override
	public boolean equals(Object other) {
		return other instanceof ItemStack && toString().equals(other.toString());
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return amount + " " + type + (damage != 0 ? ":" + damage : "") + meta;
	}
}
