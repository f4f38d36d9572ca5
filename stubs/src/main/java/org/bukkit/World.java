// Stand-in for a Bukkit world: its spawn, and particles that every player in it sees.
package org.bukkit;

import org.bukkit.entity.Player;

public class World {

	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		// Always 0, 64, 0 here; Bukkit returns the world's set spawn.
		return new Location(this, 0, 64, 0, 0, 0);
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			if (player.getLocation().getWorld() == this) {
				player.sendMessage("particle " + particle + " " + count);
			}
		}
	}
}
