// Stand-in for Bukkit's OfflinePlayer: who an economy account belongs to.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {

	UUID getUniqueId();

	String getName();
}
