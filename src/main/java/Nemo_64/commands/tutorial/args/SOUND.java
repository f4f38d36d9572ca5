/*
 * Turns arguments into a Sound wrapper: a Bukkit sound constant name, then an optional integer
 * volume and an optional float pitch.
 */
package Nemo_64.commands.tutorial.args;

import Nemo_64.classes.Sound;

public class SOUND {
	
	String[] data;
	
	public SOUND(String[] data) {
		this.data = data;
	}
	
	public Sound start() {
		org.bukkit.Sound sound = org.bukkit.Sound.valueOf(data[0]);
		
		Sound soundToAdd = new Sound(sound);
		
		// Pitch is read only when a volume is also given. A volume like "0.5" fails
		// Integer.valueOf with NumberFormatException.
		if(data.length == 2) {
			int volume = Integer.valueOf(data[1]);
			soundToAdd.setVolume(volume);
		}else if(data.length >= 3) {
			int volume = Integer.valueOf(data[1]);
			soundToAdd.setVolume(volume);
			float pitch =  Float.valueOf(data[2]);
			soundToAdd.setPitch(pitch);
		}
		
		return soundToAdd;
	}

}
