// Stand-in for the Bukkit 1.12 server API: a player on the server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {
	// The host's part: the permissions held, and the inventory open
	public final Set<String> permissions;
	public Inventory open;
	private final GameMode gameMode;
	private final World world;
	private final Inventory inventory = new Inventory(36, "Inventory");

	public Player(String name, GameMode gameMode, World world, Set<String> permissions) {
		super(name);
		this.gameMode = gameMode;
		this.world = world;
		this.permissions = new HashSet<String>(permissions);
	}

	public World getWorld() {
		return world;
	}

	/**
	 * Every player stands at 0, 64, 0 in this stub, unlike Bukkit, which gives the player's own
	 * position.
	 */
	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public String getDisplayName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
	}

	public void closeInventory() {
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().log(name + " hears " + sound + " at volume " + volume);
	}
}
