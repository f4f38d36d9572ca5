/*
 * Dispatches the easyTutorials admin command. After the base permission check, it matches the
 * first argument, ignoring case, against five subcommands and hands the sender to a new helper for
 * that subcommand. Each helper reports success as a boolean, and a false result adds a generic
 * failure message from the messages file. Unknown subcommands, and known ones whose sub-permission
 * the sender lacks, get the syntax message. Every path returns false.
 */
package Nemo_64.commands.easyTutorials;

import Nemo_64.commands.easyTutorials.args.createTutorialExample;
import Nemo_64.commands.easyTutorials.args.info;
import Nemo_64.commands.easyTutorials.args.reload;
import Nemo_64.commands.easyTutorials.args.reloadTutorials;
import Nemo_64.configuration.UpdateChecker;
import Nemo_64.principal.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EasyTutorials implements CommandExecutor{

	private Main main;

	public EasyTutorials(Main main) {
		this.main = main;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String string, String[] args) {

		if(!hasPermission(sender, "easyTutorials.comands.easyTutorials")) {
			// All replies are read from the messages file and have '&' colour codes converted
			// before sending.
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.not-enough-pemissions")));
			return false;
		}

		// Catching the empty case here guarantees args[0] exists for every comparison below.
		if(args.length == 0) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.sintax")));
			return false;
		}

		// Without the sub-permission the sender falls through to the syntax message
		if(args[0].equalsIgnoreCase("reload") && hasPermission(sender, "easyTutorials.comands.easyTutorials.reload")) {
			if(!new reload(main).start(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.something-went-wornd")));		
			}
			return false;
		}
		if(args[0].equalsIgnoreCase("checkUpdate") && hasPermission(sender,  "easyTutorials.comands.easyTutorials.checkUpdate")) {
			// checkUpdate calls UpdateChecker directly instead of an args helper, but its boolean
			// result is handled like the others.
			if(!new UpdateChecker(main).checkForUpdates(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.something-went-wornd")));		
			}
			return false;
		}

		if(args[0].equalsIgnoreCase("reloadTutorials") && hasPermission(sender,  "easyTutorials.comands.easyTutorials.reloadTutorials")) {
			if(!new reloadTutorials(main).start(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.something-went-wornd")));		
			}
			return false;
		}

		if(args[0].equalsIgnoreCase("info") && hasPermission(sender, "easyTutorials.comands.easyTutorials.info")) {
			if(!new info(main).start(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.something-went-wornd")));		
			}
			return false;
		}

		if(args[0].equalsIgnoreCase("createTutorialExample") && hasPermission(sender, "easyTutorials.comands.easyTutorials.createTutorialExample")) {
			if(!new createTutorialExample(main).start(sender)) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.something-went-wornd")));		
			}
			return false;
		}

		// Reached for unknown subcommands and for known ones whose sub-permission check failed.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.sintax")));

		// As on every path, returning false lets Bukkit also print the command's usage text.
		return false;
	}

	/**
	 * Same rule as the completer: non-players always pass, and players pass as op or by holding
	 * the node.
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
