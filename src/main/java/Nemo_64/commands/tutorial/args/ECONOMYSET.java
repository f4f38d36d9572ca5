/*
 * Sets the player's balance to an amount from the first argument by withdrawing the whole current
 * balance and then depositing the new amount.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class ECONOMYSET {
	private String[] data;
	private Main main;
	
	public ECONOMYSET(Main main, String[] data) {
		this.data = data;
		this.main = main;
	}
	
	public void start(Player player) {
		double toset = 0;
		// Parsing matches the add and remove actions: no argument means 0, a leading space is
		// stripped, and commas and apostrophes are read as dots.
		if(data.length >= 1) {
			if(data[0].substring(0, 1).equalsIgnoreCase(" ")) {
				toset = Double.parseDouble(data[0].substring(1, data[0].length()).replaceAll("'", ".").replaceAll(",", "."));
			}else {
				toset = Double.parseDouble(data[0]);
			}
		}
		OfflinePlayer oPlayer = Bukkit.getOfflinePlayer(player.getUniqueId());
		// The balance is read first so the withdrawal empties the account. With 80 held and "50"
		// given, it withdraws 80 and then deposits 50.
		double money = main.getEconomy().getBalance(oPlayer);
		main.getEconomy().withdrawPlayer(oPlayer, money);
		main.getEconomy().depositPlayer(oPlayer, toset);
	}
}
