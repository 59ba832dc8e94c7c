// Stand-in for the Bukkit 1.12 server API: a plugin's main class, and the server's loading of it from plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin extends Plugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new HashMap<Class<?>, JavaPlugin>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private PluginDescriptionFile description;

	// The server's part: creates the main class that plugin.yml names, with its data folder, and enables it
	public static JavaPlugin load(Server server, File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(server, new File(pluginsFolder, description.getName()));
		plugin.description = description;
		for (String name : description.getCommands()) {
			plugin.commands.put(name, new Command());
		}
		plugins.put(plugin.getClass(), plugin);
		plugin.onEnable();
		return plugin;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		// An unloaded class gives null here; Bukkit throws instead.
		return clazz.cast(plugins.get(clazz));
	}

	public void onEnable() {
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}
}
