/*
 * Fills gaps in the live config with the defaults bundled in the plugin jar. On a Bukkit async
 * task it walks every leaf key of the bundled config.yml and copies any key the live config lacks.
 * It saves once if anything was added, then reports to the console.
 */
package Nemo_64.configuration;

import Nemo_64.principal.Main;

import java.io.InputStream;
import java.io.InputStreamReader;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class CheckConfig {

private Main main;

public CheckConfig(Main main) {
this.main = main;
}

public void start() {

Bukkit.getScheduler().runTaskAsynchronously(main, new Runnable() {
 
@Override
public void run() {

    boolean update = false;
    final FileConfiguration config = main.getConfig();
    final InputStream in = main.getResource("config.yml");
    final InputStreamReader reader = new InputStreamReader(in);
    final FileConfiguration defaultConfig = YamlConfiguration.loadConfiguration(reader);

    // getKeys(true) yields nested paths such as a.b as well as a. Section entries are skipped so
    // only leaf values are copied, and values already present are never overwritten.
    for (String key : defaultConfig.getConfigurationSection("").getKeys(true)) {
        if (!(defaultConfig.get(key) instanceof ConfigurationSection)) {
            //check if config contains path.
            if (!config.contains(key, true)) {
                //path not found -> update now.
                update = true;
                //new value to config file.
                config.set(key, defaultConfig.get(key));
            }
        }
    }

    //update config file
    if (update) {
           // Saving only when update is set means the file is left untouched when no key was
           // missing.
           main.saveConfig();
    }

    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4[&aEasyTutorials&4]&aThe config has been checked"));


	}
});
}
}
