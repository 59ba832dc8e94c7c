// Stand-in for the Bukkit 1.12 server API: a YAML file's values by dotted path, over defaults, read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	// Reads file, if it is there, and the defaults
	public FileConfiguration(File file, InputStream defaults) {
		this.file = file;
		try {
			this.values = read(file.exists() ? new FileInputStream(file) : null);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		this.defaults = read(defaults);
	}

	// A YAML stream's values, with every key a string; empty for no stream
	@SuppressWarnings("unchecked")
	private static Map<String, Object> read(InputStream stream) {
		if (stream == null) return new LinkedHashMap<String, Object>();
		try (InputStream in = stream) {
			Object yml = new Yaml().load(in);
			return yml == null ? new LinkedHashMap<String, Object>() : (Map<String, Object>) stringKeys(yml);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Object stringKeys(Object value) {
		if (!(value instanceof Map)) return value;
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
			map.put(String.valueOf(entry.getKey()), stringKeys(entry.getValue()));
		}
		return map;
	}

	public void save() {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Options options() {
		return new Options();
	}

	public class Options {
		// Copies each default the file lacks into it, so that the next save writes it
		public Options copyDefaults(boolean value) {
			if (value) copy(defaults, values);
			return this;
		}
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object have = to.get(entry.getKey());
			if (have == null) {
				to.put(entry.getKey(), entry.getValue());
			} else if (have instanceof Map && entry.getValue() instanceof Map) {
				copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) have);
			}
		}
	}

	// The value at a dotted path, from the file or else the defaults
	private Object get(String path) {
		Object value = get(values, path);
		return value != null ? value : get(defaults, path);
	}

	private static Object get(Object value, String path) {
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) return null;
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/**
	 * In this stub a null value is stored under its key, unlike Bukkit, where setting null removes
	 * the key.
	 */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> map = values;
		String[] keys = path.split("\\.");
		for (int x = 0; x < keys.length - 1; x++) {
			if (!(map.get(keys[x]) instanceof Map)) map.put(keys[x], new LinkedHashMap<String, Object>());
			map = (Map<String, Object>) map.get(keys[x]);
		}
		map.put(keys[keys.length - 1], value);
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	/**
	 * In this stub a numeric string gives 0, as it does in getDouble, unlike Bukkit, which parses
	 * it.
	 */
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}
}
