// Stand-in for the Bukkit 1.12 server API: the order in which handlers get an event, first to last.
package org.bukkit.event;

/**
 * Lacks LOWEST, LOW, HIGH and HIGHEST.
 */
public enum EventPriority {
	NORMAL, MONITOR
}
