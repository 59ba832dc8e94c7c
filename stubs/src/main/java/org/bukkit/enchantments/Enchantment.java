// Stand-in for the Bukkit 1.12 server API: the enchantments that the plugin and its config.yml name.
package org.bukkit.enchantments;

public enum Enchantment {
	DIG_SPEED, DURABILITY;

	// null for a name the server doesn't know
	public static Enchantment getByName(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
