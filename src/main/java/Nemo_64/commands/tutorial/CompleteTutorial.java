/*
 * Tab-completes the tutorial command for players from the keys of main.tutorials, where ids may
 * contain spaces. The arguments are joined with single spaces and checked, ignoring case, as a
 * prefix of each id. A player already in a tutorial is offered only the configured stop argument.
 */
package Nemo_64.commands.tutorial;

import Nemo_64.principal.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CompleteTutorial implements TabCompleter {
	
	private Main main;
	
	public CompleteTutorial(Main main) {
		this.main = main;
	}

	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

		List<String> list = new ArrayList<>();

		if(!(sender instanceof Player)) {
			return list;
		}
		
		if(args.length == 0) {
			return list;
		}else {
			Player player = (Player)sender;

			String thereIs = "";
			if(main.inATutorialList.containsKey(player.getUniqueId().toString())) {
				list.add(main.getConfig().getString("arguemnt-to-stop", "stop"));
				return list;
			}
			for(int i = 0; i < args.length; i++) {
				thereIs = thereIs+args[i];
				if(i != (args.length-1)) {
					thereIs = thereIs + " ";
				}
			}
			// Only the id's words from the one being typed onward are offered, since the earlier
			// words are already on the line. With args ["my","tu"] and id "my tutorial",
			// lastArgIndex is 1 and "tutorial" is added.
			int lastArgIndex = (args.length-1);
			for(String shuldBe : main.tutorials.keySet()) {
				if(addToComplete(thereIs, shuldBe)) {
					String toAdd = "";
					String[] idSplitten = shuldBe.split(" ");
					if(idSplitten.length != 0) {
						for(int i = lastArgIndex; i < shuldBe.split(" ").length; i++) {
							toAdd += idSplitten[i];
							if(i != (shuldBe.split(" ").length-1)) {
								toAdd += " ";
							}
						}
						list.add(toAdd);
					}
				}
			}
		}
		

		return list;
	}
	
	/**
	 * Prefix test ignoring case, unlike the easyTutorials completer: "MY t" matches "my tutorial".
	 */
	private boolean addToComplete(String is, String shuld) {

		if(is.length() > shuld.length()) {
			return false;
		}

		if(is.equalsIgnoreCase(shuld.substring(0, is.length()))) {
			return true;
		}

		return false;
	}

}
