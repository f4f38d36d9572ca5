/*
 * Waits 200 ticks after a player joins, then on an async task tells operators or holders of the
 * update permission about a newer plugin version, if the config allows it.
 */
package Nemo_64.events;

import Nemo_64.configuration.UpdateChecker;
import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {
	private Main main;
	
	public PlayerJoin(Main main) {
		this.main = main;
	}
	
	@EventHandler
	public void onJoinEvet(PlayerJoinEvent e) {
		// Async so the update check does not block the server thread.
		Bukkit.getScheduler().runTaskLaterAsynchronously(main, new Runnable() {

			@Override
			public void run() {
				//================= CHECK_UPDATE_ON_JOIN ================
				if(!main.getConfig().getBoolean("check-update-on-join", true)) {
					return;
				}
				
				final Player player = e.getPlayer();
				if(player.isOp() || player.hasPermission("easyTutorials.checkUpdateOnJoin")) {
					UpdateChecker checker = new UpdateChecker(main);
					final String version = checker.isNewVarsionAvilable();
					if(version != null) {
						// Only the version's last character picks the message, so "1.4" passes
						// "4".
						String  message = checker.getMessage(version.substring(version.length()-1, version.length()));
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replaceAll("%version%", version)));
					}
				}
				
			}
			
		}, 200);
	}
}
