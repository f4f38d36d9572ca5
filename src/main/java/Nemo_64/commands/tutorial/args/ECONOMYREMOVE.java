/*
 * Reads a withdrawal amount from the first argument and withdraws it from the player's account
 * through the economy that Main returns.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ECONOMYREMOVE {
		
		private String[] data;
		private Main main;
		
		public ECONOMYREMOVE(Main main, String[] data) {
			this.data = data;
			this.main = main;
		}
		
		public void start(Player player) {
			double toWithdraw = 0;
			// No arguments leaves 0. " 1'5" loses its leading space and becomes 1.5, while an
			// argument without a leading space must already use a dot.
			if(data.length >= 1) {
				if(data[0].substring(0, 1).equalsIgnoreCase(" ")) {
					toWithdraw = Double.parseDouble(data[0].substring(1, data[0].length()).replaceAll("'", ".").replaceAll(",", "."));
				}else {
					toWithdraw = Double.parseDouble(data[0]);
				}
			}
			main.getEconomy().withdrawPlayer(Bukkit.getOfflinePlayer(player.getUniqueId()), toWithdraw);
		}
		
	}
