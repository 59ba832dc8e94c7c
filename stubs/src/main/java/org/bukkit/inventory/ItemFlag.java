// Stand-in for the Bukkit 1.12 server API: what an item's tooltip hides.
package org.bukkit.inventory;

/**
 * Only HIDE_ENCHANTS here; Bukkit has more flags.
 */
public enum ItemFlag {
	HIDE_ENCHANTS
}
