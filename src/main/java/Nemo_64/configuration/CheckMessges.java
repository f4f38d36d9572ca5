/*
 * Adds any message keys missing from the live messages file, taking them from the messages.yml
 * bundled in the jar. The work runs on a Bukkit async task. It saves through Main only when a key
 * was added, then reports to the console.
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

public class CheckMessges {

private Main main;

public CheckMessges(Main main) {
this.main = main;
}

public void start() {

Bukkit.getScheduler().runTaskAsynchronously(main, new Runnable() {
 
@Override
public void run() {

    boolean update = false;
    // main.getMessages() must already hold the loaded messages file, because its keys are compared
    // against the bundled defaults.
    final FileConfiguration messages = main.getMessages();
    final InputStream in = main.getResource("messages.yml");
    final InputStreamReader reader = new InputStreamReader(in);
    final FileConfiguration defaultMessages = YamlConfiguration.loadConfiguration(reader);

    // Only leaf values are copied. A key already present keeps its current text even when the
    // bundled default differs.
    for (String key : defaultMessages.getConfigurationSection("").getKeys(true)) {
        if (!(defaultMessages.get(key) instanceof ConfigurationSection)) {
            //check if messages contains path.
            if (!messages.contains(key, true)) {
                //path not found -> update now.
                update = true;
                //new message to message-file.
                messages.set(key, defaultMessages.get(key));
            }
        }
    }

    //update message files
    if (update) {
           main.saveMessages();
    }

    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4[&aEasyTutorials&4]&aThe messgaes has been checked"));


	}
});
}
}
