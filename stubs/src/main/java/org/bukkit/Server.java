// Stand-in for the Bukkit 1.12 server API: the Minecraft server, started with the plugin and a console read line by line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final CommandSender console = new CommandSender("CONSOLE");
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final World world = new World();

	// The server works in folder and prints to out
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		// Each new server replaces the static one in this stub, unlike Bukkit, whose setServer
		// throws once a server is set.
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		new Server(new File("."), System.out).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	// Enables the plugin, then runs the console's lines, one tick after each
	public void run(BufferedReader input) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(this, new File(folder, "plugins"));
		for (String line; (line = input.readLine()) != null; scheduler.tick()) {
			try {
				console(plugin, line.trim().split("\\s+"));
			} catch (RuntimeException e) {
				log("Error in '" + line + "': " + e);
			}
		}
	}

	private void console(JavaPlugin plugin, String[] w) {
		Player player = players.get(w.length > 1 ? w[1] : "");
		switch (w[0]) {
		case "join":
			GameMode mode = w.length > 2 && w[2].equals("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL;
			players.put(w[1], new Player(w[1], mode, world, plugin.getDescription().getPermissions()));
			break;
		case "deny":
			player.permissions.remove(w[2]);
			break;
		case "give":
			for (int x = w.length > 3 ? Integer.parseInt(w[3]) : 1; x > 0; x--) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(w[2]), 64));
			}
			break;
		case "break":
			pluginManager.callEvent(new BlockBreakEvent(new Block(Material.valueOf(w[2]), new Location(world, 1, 64, 0)), player));
			break;
		case "pickup":
			for (Item item : new ArrayList<Item>(world.items)) {
				boolean cancelled = pluginManager.callEvent(new PlayerPickupItemEvent(player, item)).isCancelled();
				cancelled |= pluginManager.callEvent(new EntityPickupItemEvent(player, item)).isCancelled();
				if (cancelled || player.getInventory().firstEmpty() == -1) {
					log(w[1] + " cannot pick up " + item.getItemStack());
				} else {
					world.items.remove(item);
					player.getInventory().addItem(item.getItemStack());
					log(w[1] + " picked up " + item.getItemStack());
				}
			}
			break;
		case "cmd":
			CommandSender sender = w[1].equals("console") ? console : player;
			String[] args = new String[w.length - 3];
			System.arraycopy(w, 3, args, 0, args.length);
			if (plugin.getCommand(w[2]) == null) {
				sender.sendMessage("Unknown command. Type \"/help\" for help.");
			} else {
				plugin.getCommand(w[2]).execute(sender, w[2], args);
			}
			break;
		case "click":
			Inventory open = player.open != null ? player.open : player.getInventory();
			int slot = Integer.parseInt(w[2]);
			if (!pluginManager.callEvent(new InventoryClickEvent(open, player, open.getItem(slot))).isCancelled()) {
				open.setItem(slot, w.length > 3 ? new ItemStack(Material.valueOf(w[3])) : null);
			}
			break;
		case "inv":
			log(w[1] + " has open: " + (player.open == null ? "nothing" : player.open));
			log(w[1] + "'s own " + player.getInventory());
			break;
		default:
			log("Unknown console line; use join, deny, give, break, pickup, cmd, click or inv");
		}
	}

	// Prints a line to the console, colour codes stripped
	public void log(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	/**
	 * In this stub the size goes unchecked and the holder is dropped, unlike Bukkit, which keeps
	 * the holder and rejects a chest size that is not a multiple of 9.
	 */
	public Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}
}
