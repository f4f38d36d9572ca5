// Stand-in for Bukkit's Sound: the real names that the example tutorial uses.
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}
