// Stand-in for Bukkit's YamlConfiguration: reads and writes YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	// A missing file gives an empty configuration
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		// Malformed YAML throws out of both loaders, unlike Bukkit, which logs it and returns an
		// empty configuration.
		if (new Yaml().load(reader) instanceof Map<?, ?> values) {
			config.load(values);
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		if (copyDefaults && defaults != null) {
			for (String key : defaults.getKeys(true)) {
				if (!(defaults.get(key) instanceof ConfigurationSection) && !contains(key, true)) {
					set(key, defaults.get(key));
				}
			}
		}
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), writer);
		}
	}
}
