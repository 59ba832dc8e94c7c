// Stand-in for the Bukkit 1.12 server API: the materials that the plugin, its config.yml and the tests name.
package org.bukkit;

public enum Material {
	AIR, APPLE, CHEST, COAL, COBBLESTONE, COMPASS, DIAMOND, DIAMOND_PICKAXE, GOLD_INGOT, IRON_INGOT, PAPER,
	REDSTONE_COMPARATOR, STAINED_GLASS, STAINED_GLASS_PANE, STONE, WOOD_DOOR;

	// null for a name the server doesn't know
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
