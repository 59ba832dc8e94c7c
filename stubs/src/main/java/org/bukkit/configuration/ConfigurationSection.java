// Stand-in for the Bukkit 1.12 server API: one level of a configuration.
package org.bukkit.configuration;

import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	private final Map<String, Object> values;

	public ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}

	// The keys of this level; the stand-in lists no deeper ones
	public Set<String> getKeys(boolean deep) {
		return values.keySet();
	}
}
