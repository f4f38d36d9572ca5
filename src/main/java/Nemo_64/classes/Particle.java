/*
 * Wraps a Bukkit particle type with an amount that starts at 1 until setAmount changes it.
 */
package Nemo_64.classes;

public class Particle {
	
	private org.bukkit.Particle particle;
	private int amount = 1;
	
	public Particle(org.bukkit.Particle particle) {
		this.particle = particle;
	}
	
	public org.bukkit.Particle getParticle() {
		return particle;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public void setAmount(int amount) {
		this.amount = amount;
	}
	
}
