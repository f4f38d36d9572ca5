/*
 * Reloads the config and the messages, then re-runs tutorial setup, with start and end messages to
 * the sender.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.SetupTutorials;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class reload {
	
	private Main main;
	
	public reload(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reload.start")));
		main.registerConfig();
		// Messages are reloaded before the end message is read, so it comes from the new file
		// while the start message came from the old one.
		main.registerMessages();
		new SetupTutorials(main).start();
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reload.end")));
		return true;
		}catch (Exception e) {
			return false;
		}
	}

}
