/*
 * Reads an amount from the first argument, sends the player that amount and the argument count,
 * then deposits the amount into the player's account through the economy that Main returns.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ECONOMYADD {
	
	private String[] data;
	private Main main;
	
	public ECONOMYADD(Main main, String[] data) {
		this.data = data;
		this.main = main;
	}
	
	public void start(Player player) {
		double toDeposit = 0;
		// With no arguments the amount stays 0. A leading space is stripped and apostrophes or
		// commas become dots, so " 2,5" deposits 2.5.
		if(data.length > 0) {
			if(data[0].substring(0, 1).equalsIgnoreCase(" ")) {
				toDeposit = Double.parseDouble(data[0].substring(1, data[0].length()).replaceAll("'", ".").replaceAll(",", "."));
			}else {
				toDeposit = Double.parseDouble(data[0]);
			}
		}
		// For an argument "5" the player sees "5.0 1".
		player.sendMessage(toDeposit + " " + data.length);
		main.getEconomy().depositPlayer(Bukkit.getOfflinePlayer(player.getUniqueId()), toDeposit);
	}
	
}
