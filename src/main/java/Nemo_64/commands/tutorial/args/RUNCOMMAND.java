/*
 * Makes the player run the command text held in the second argument; the first argument is not
 * read.
 */
package Nemo_64.commands.tutorial.args;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RUNCOMMAND {
	
	String[] data;
	
	public RUNCOMMAND(String[] data) {
		this.data = data;
	}
	
	public void start(Player player) {
		
		Bukkit.dispatchCommand(player, data[1]);
		
	}
	
}
