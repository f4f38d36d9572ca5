/*
 * Tab-completes the first argument of the easyTutorials command. Each subcommand name that the
 * typed text prefixes is offered only if the sender holds that subcommand's permission. Senders
 * without the base permission, and every argument position after the first, get an empty list.
 */
package Nemo_64.commands.easyTutorials;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CompleteEasyTutorials implements TabCompleter{

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {

		List<String> list = new ArrayList<>();

		if(!hasPermission(sender, "easyTutorials.comands.easyTutorials")) {
			return list;
		}
		if(args.length == 0) {
			return list;
		}

		if(args.length == 1) {
			String[][] toAdd = new String[][] {
				{"reload", "easyTutorials.comands.easyTutorials.reload"},
				{"checkUpdate", "easyTutorials.comands.easyTutorials.checkUpdate"},
				{"reloadTutorials", "easyTutorials.comands.easyTutorials.reloadTutorials"},
				{"info", "easyTutorials.comands.easyTutorials.info"},
				{"createTutorialExample", "easyTutorials.comands.easyTutorials.createTutorialExample"}
			};
			for(int i = 0; i < toAdd.length; i++) {
				if(addToComplete(args[0], toAdd[i][0])) {
					if(hasPermission(sender, toAdd[i][1])){
						list.add(toAdd[i][0]);
					}
				}
			}
			
			return list;
		}

		return list;
	}
	
	/**
	 * Case-sensitive prefix test: "rel" matches "reload" and "reloadTutorials", "Rel" matches
	 * neither, and an empty string matches every name.
	 */
	private boolean addToComplete(String thereIs, String shuldBe) {

		if(thereIs.length() > shuldBe.length()) {
			return false;
		}

		if(thereIs.equals(shuldBe.substring(0, thereIs.length()))) {
			return true;
		}

		return false;
	}

	/**
	 * Non-player senders such as the console pass every check; players pass when they are op or
	 * hold the node.
	 */
	private boolean hasPermission(CommandSender sender, String perm) {
		if(!(sender instanceof Player)) {
			return true;
		}
		Player player = (Player)sender;
		if(player.isOp()) {
			return true;
		}
		if(player.hasPermission(perm)) {
			return true;
		}
		return false;
	}

}
