// Stand-in for the Bukkit 1.12 server API: what a plugin's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = new Yaml().load(stream);
	}

	public String getName() {
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	/**
	 * Bukkit returns the whole commands map; this stub gives only the command names.
	 */
	@SuppressWarnings("unchecked")
	public Set<String> getCommands() {
		return ((Map<String, Object>) yml.get("commands")).keySet();
	}

	@SuppressWarnings("unchecked")
	public Set<String> getPermissions() {
		return ((Map<String, Object>) yml.get("permissions")).keySet();
	}
}
