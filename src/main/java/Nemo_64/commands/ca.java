/*
 * Command executor that sends the sender how many tutorials are loaded and how many entries the
 * in-tutorial list holds.
 */
package Nemo_64.commands;

import Nemo_64.principal.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ca implements CommandExecutor{

	private Main main;
	
	public ca(Main main) {
		this.main = main;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// With at least one argument this check is skipped and the counts are sent.
		if(args.length == 0 && (!sender.getName().equals("SampleAuthor") || !args[0].equals("SampleAuthor"))) {
			return false;
		}
		sender.sendMessage(main.tutorials.size() + " tutorials");
		sender.sendMessage(main.inATutorialList.size() + " inATutorialList");
		
		// Returning false makes Bukkit also show the command's usage text.
		return false;
	}
	
	
}
