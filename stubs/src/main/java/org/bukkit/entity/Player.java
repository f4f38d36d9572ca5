// Stand-in for a Bukkit player: where it stands, whether it is op, its permissions; what it sees is printed.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender implements OfflinePlayer {

	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	private Location location;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
	}

	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(getName().getBytes());
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	// No bed in the stand-in's worlds
	public Location getBedSpawnLocation() {
		return null;
	}

	public void teleport(Location to) {
		location = to;
		sendMessage("teleported to " + to.getWorld().getName() + " " + to.getX() + " " + to.getY() + " " + to.getZ());
	}

	public void playSound(Location at, Sound sound, float volume, float pitch) {
		sendMessage("sound " + sound + " " + volume + " " + pitch);
	}
}
