/*
 * Builds a Particle wrapper from arguments: the first names a Bukkit particle constant and the
 * optional second sets the amount.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.classes.Particle;

public class PARTICLE {
	
	String[] data;
	
	public PARTICLE(String[] data) {
		this.data = data;
	}
	
	public Particle start() {
		// valueOf needs the exact constant name, with no trimming, and throws
		// IllegalArgumentException otherwise.
		org.bukkit.Particle particle = org.bukkit.Particle.valueOf(data[0]);
		Particle particleToAdd = new Particle(particle);
		if(data.length >= 2)particleToAdd.setAmount(Integer.parseInt(data[1]));
		
		return particleToAdd;
	}
	
}
