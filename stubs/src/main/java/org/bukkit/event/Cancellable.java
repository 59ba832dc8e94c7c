// Stand-in for the Bukkit 1.12 server API: an event that a handler can cancel.
package org.bukkit.event;

/**
 * No setCancelled here, unlike Bukkit.
 */
public interface Cancellable {
	boolean isCancelled();
}
