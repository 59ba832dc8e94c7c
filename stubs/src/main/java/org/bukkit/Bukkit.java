// Stand-in for the Bukkit 1.12 server API: the static way to the one server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Replaces an earlier server; Bukkit throws.
	 */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	// The Minecraft version comes from the system property minecraft.version
	public static String getVersion() {
		return "StandIn (MC: " + System.getProperty("minecraft.version", "1.12.2") + ")";
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}
}
