/*
 * Re-runs tutorial setup alone, leaving the config and messages as they are, with start and end
 * messages around it.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.SetupTutorials;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class reloadTutorials {
	
	private Main main;
	
	public reloadTutorials(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reloadTutorials.start")));
			new SetupTutorials(main).start();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.reloadTutorials.end")));
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
}
