/*
 * Computes a target Location from up to six arguments, starting from the player's current
 * position; the caller receives the Location, and nothing here moves the player. The keywords bed
 * and original return early. Otherwise the first argument picks a world and the next five adjust
 * x, y, z, yaw and pitch. Each value may be absolute, relative with a ~ prefix, or same or empty
 * to keep the current value. Every check accepts one leading space on an argument.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.principal.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class TP {
	String[] data;
	Main main;
	
	public TP(Main main, String[] data) {
		this.data = data;
		this.main = main;
	}
	
	public Location start(Player player) {
		// The defaults come from the player's current location, so any argument left out keeps
		// that component.
		World world = player.getLocation().getWorld();
		double x = player.getLocation().getX();
		double y = player.getLocation().getY();
		double z = player.getLocation().getZ();
		float yaw = player.getLocation().getYaw();
		float pitch = player.getLocation().getPitch();
		
		if(data.length >= 1 && (data[0].equals("bed") || data[0].equals(" bed"))) {
			// With no bed spawn set, getBedSpawnLocation gives null and the spawn of the player's
			// current world is used instead.
			Location l = player.getBedSpawnLocation();
			if(l != null) {
				return l;
			}else {
				return world.getSpawnLocation();
			}
		}
		
		if(data.length >= 1 && (data[0].equals("original") || data[0].equals(" original"))) {
			// Looks up the player's entry by UUID string in Main's inATutorialList, so the player
			// must already be in that map when this keyword is used.
			return main.inATutorialList.get(player.getUniqueId().toString()).getOriginalLocation();
		}
		
		// Any first argument other than same is trimmed and looked up as a world name.
		// Bukkit.getWorld gives null for an unknown name, and that null is passed into the
		// Location.
		if(data.length >= 1 && (!data[0].equals("same") && !data[0].equals(" same"))) {
			world = Bukkit.getWorld(data[0].trim());
		}
		
		// Order matters here: "~" is tested before " ~", and both before a plain leading space.
		// For a player at x=100, "~5" gives 105, " ~-3" gives 97 and " 20" gives 20. A bare "~"
		// parses an empty string and throws NumberFormatException.
		if(data.length >= 2 && !data[1].trim().equals("same") && data[1].length() > 0) {
			if(data[1].substring(0, 1).equals("~")) {
				x = x + Double.parseDouble(data[1].substring(1, data[1].length()));
			}else if(data[1].startsWith(" ~")){
				x = x + Double.parseDouble(data[1].substring(2, data[1].length()));
			}else if(data[1].substring(0, 1).equals(" ")) {
				x = Double.parseDouble(data[1].substring(1, data[1].length()));
				
			}else {
				x = Double.parseDouble(data[1]);
			}
		}
		
		// Y, z, yaw and pitch repeat the x rules on their own argument index; yaw and pitch are
		// parsed as floats.
		if(data.length >= 3 && !data[2].trim().equals("same") && data[2].length() > 0) {
			if(data[2].substring(0, 1).equals("~")) {
				y = y + Double.parseDouble(data[2].substring(1, data[2].length()));
			}else if(data[2].startsWith(" ~")){
				y = y + Double.parseDouble(data[2].substring(2, data[2].length()));
			}else if(data[2].substring(0, 1).equals(" ")) {
				y = Double.parseDouble(data[2].substring(1, data[2].length()));
				
			}else {
				y = Double.parseDouble(data[2]);
			}
		}
		
		if(data.length >= 4 && !data[3].trim().equals("same") && data[3].length() > 0) {
			if(data[3].substring(0, 1).equals("~")) {
				z = z + Double.parseDouble(data[3].substring(1, data[3].length()));
			}else if(data[3].startsWith(" ~")){
				z = z + Double.parseDouble(data[3].substring(2, data[3].length()));
			}else if(data[3].substring(0, 1).equals(" ")) {
				z = Double.parseDouble(data[3].substring(1, data[3].length()));
				
			}else {
				z = Double.parseDouble(data[3]);
			}
		}
		
		if(data.length >= 5 && !data[4].trim().equals("same") && data[4].length() > 0) {
			if(data[4].substring(0, 1).equals("~")) {
				yaw = yaw + Float.parseFloat(data[4].substring(1, data[4].length()));
			}else if(data[4].startsWith(" ~")){
				yaw = yaw + Float.parseFloat(data[4].substring(2, data[4].length()));
			}else if(data[4].substring(0, 1).equals(" ")) {
				yaw = Float.parseFloat(data[4].substring(1, data[4].length()));
				
			}else {
				yaw = Float.parseFloat(data[4]);
			}
		}
		
		if(data.length >= 6 && !data[5].trim().equals("same") && data[5].length() > 0) {
			if(data[5].substring(0, 1).equals("~")) {
				pitch = pitch + Float.parseFloat(data[5].substring(1, data[5].length()));
			}else if(data[5].startsWith(" ~")){
				pitch = pitch + Float.parseFloat(data[5].substring(2, data[5].length()));
			}else if(data[5].substring(0, 1).equals(" ")) {
				pitch = Float.parseFloat(data[5].substring(1, data[5].length()));
				
			}else {
				pitch = Float.parseFloat(data[5]);
			}
		}
		
		

		return new Location(world,x,y,z,yaw,pitch);
	}
}
