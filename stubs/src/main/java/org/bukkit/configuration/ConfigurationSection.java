// Stand-in for Bukkit's configuration sections: values by dotted path, nested sections, and defaults
// that answer for what the section itself lacks.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> map = new LinkedHashMap<>();
	protected ConfigurationSection defaults;

	private Object own(String path) {
		Object value = this;
		for (String key : path.isEmpty() ? new String[0] : path.split("\\.")) {
			value = value instanceof ConfigurationSection section ? section.map.get(key) : null;
		}
		return value;
	}

	public Object get(String path) {
		Object value = own(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path, boolean ignoreDefault) {
		return (ignoreDefault ? own(path) : get(path)) != null;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(section.map.get(keys[i]) instanceof ConfigurationSection)) {
				section.map.put(keys[i], new ConfigurationSection());
			}
			section = (ConfigurationSection) section.map.get(keys[i]);
		}
		// A null value is stored under its key, so getKeys still lists it; Bukkit's set removes
		// the key instead.
		section.map.put(keys[keys.length - 1], value);
	}

	public void setDefaults(ConfigurationSection defaults) {
		this.defaults = defaults;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection section ? section : null;
	}

	/**
	 * Keys come only from this section, never from its defaults, unlike Bukkit, which adds the
	 * defaults' keys when copyDefaults is on.
	 */
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<>();
		map.forEach((key, value) -> {
			keys.add(key);
			if (deep && value instanceof ConfigurationSection section) {
				section.getKeys(true).forEach(child -> keys.add(key + "." + child));
			}
		});
		return keys;
	}

	public String getString(String path) {
		return getString(path, null);
	}

	public String getString(String path, String def) {
		Object value = get(path);
		return value == null || value instanceof ConfigurationSection ? def : value.toString();
	}

	public boolean getBoolean(String path) {
		return getBoolean(path, false);
	}

	public boolean getBoolean(String path, boolean def) {
		return get(path) instanceof Boolean value ? value : def;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values) {
			values.forEach(value -> list.add(String.valueOf(value)));
		}
		return list;
	}

	protected void load(Map<?, ?> values) {
		values.forEach((key, value) -> {
			ConfigurationSection section = new ConfigurationSection();
			if (value instanceof Map<?, ?> children) {
				section.load(children);
			}
			map.put(key.toString(), value instanceof Map ? section : value);
		});
	}

	protected Map<String, Object> toMap() {
		Map<String, Object> values = new LinkedHashMap<>();
		map.forEach((key, value) -> values.put(key, value instanceof ConfigurationSection section ? section.toMap() : value));
		return values;
	}
}
