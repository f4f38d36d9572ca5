// Stand-in for Bukkit's PluginDescriptionFile: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {

	private final YamlConfiguration yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = YamlConfiguration.loadConfiguration(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		return yml.getString("name");
	}

	public String getVersion() {
		return yml.getString("version");
	}

	public String getMain() {
		return yml.getString("main");
	}

	public Set<String> getCommands() {
		// Without a commands section this throws; Bukkit returns an empty command map.
		return yml.getConfigurationSection("commands").getKeys(false);
	}
}
