// Stand-in for Bukkit's Particle: the real names that the example tutorial uses.
package org.bukkit;

public enum Particle {
	FLAME
}
