/*
 * Sends plugin info with a fixed creator name and the plugin's version filled into the message
 * template. For senders allowed to check updates, it also runs the update check. Both steps run
 * inside one asynchronous scheduler task.
 */
package Nemo_64.commands.easyTutorials.args;

import Nemo_64.configuration.UpdateChecker;
import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class info {
	
	private Main main;
	
	public info(Main main) {
		this.main = main;
	}
	
	public boolean start(CommandSender sender) {
		try {
			Bukkit.getScheduler().runTaskAsynchronously(main, new Runnable() {
				@Override
				public void run() {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', main.getMessages().getString("commands.easyTutorials.info").replaceAll("%creator%", "SampleAuthor").replaceAll("%version%", main.getDescription().getVersion())));
					if(hasPermission(sender, "easyTutorials.comands.easyTutorials.checkUpdate")) {
						new UpdateChecker(main).checkForUpdates(sender);
					}
				}
			});
			// True only means the task was scheduled; failures inside the task never reach the
			// caller.
			return true;
		}catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Non-players always pass; players pass as op or by holding the node.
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
