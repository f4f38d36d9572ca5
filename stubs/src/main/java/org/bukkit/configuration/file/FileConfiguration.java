// Stand-in for Bukkit's FileConfiguration: a section that is saved to a file; options() is the
// configuration itself here, and copyDefaults(true) makes the defaults saved with it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

	protected boolean copyDefaults;

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public abstract void save(File file) throws IOException;
}
