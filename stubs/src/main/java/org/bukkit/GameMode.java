// Stand-in for the Bukkit 1.12 server API: game modes.
package org.bukkit;

/**
 * Lacks ADVENTURE and SPECTATOR.
 */
public enum GameMode {
	SURVIVAL, CREATIVE
}
