/*
 * Holds a tutorial id and the player's location captured at construction; only the location has a
 * getter.
 */
package Nemo_64.classes;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class InATutorial {
	
	private String id;
	private Location originalLocation;
	
	public InATutorial(String id, Player player) {
		this.id = id;
		this.originalLocation = player.getLocation();
	}
	
	public Location getOriginalLocation() {
		return originalLocation;
	}
	
}
