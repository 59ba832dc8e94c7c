// Stand-in for the Bukkit 1.12 server API: a plugin as its listeners see it, with its server and config.yml.
package org.bukkit.plugin;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public class Plugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	// The server's part: gives the plugin its server and data folder
	protected void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void saveConfig() {
		getConfig().save();
	}

	// Reads config.yml from the data folder again, over the plugin's own config.yml as defaults
	public void reloadConfig() {
		config = new FileConfiguration(new File(dataFolder, "config.yml"), getClass().getResourceAsStream("/config.yml"));
	}
}
