/*
 * Handles the createTutorialExample subcommand: it asks SetupTutorials to register its default
 * tutorial, then sends the sender a confirmation.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.SetupTutorials;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class createTutorialExample {
	
	private Main main;
	
	public createTutorialExample(Main main) {
		this.main = main;
	}
	
	
	public boolean start(CommandSender sender) {
		try {
			new SetupTutorials(main).registerDefaultTutorial();
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.createTutorialExample")));
			return true;
		}catch (Exception e) {
			return false;
		}
	}

}
