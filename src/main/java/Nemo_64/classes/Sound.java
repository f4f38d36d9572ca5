/*
 * Wraps a Bukkit sound with a volume and a pitch, both starting at 1 and changeable through their
 * setters, while the sound itself is fixed at construction.
 */
package Nemo_64.classes;

public class Sound {
	
	private org.bukkit.Sound sound;
	private float volume = 1;
	private float pitch = 1;
	
	public Sound(org.bukkit.Sound sound) {
		this.sound = sound;
	}
	
	public org.bukkit.Sound getSound() {
		return sound;
	}
	
	public float getVolume() {
		return volume;
	}
	
	public void setVolume(float volume) {
		this.volume = volume;
	}
	
	public float getPitch() {
		return pitch;
	}
	
	public void setPitch(float pitch) {
		this.pitch = pitch;
	}
	
}
