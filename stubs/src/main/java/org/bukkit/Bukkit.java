// Stand-in for Bukkit's static entry point: hands the plugin the parts of the stand-in server (standin.Server).
package org.bukkit;

import java.util.Collection;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

public final class Bukkit {

	public static Server server;

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static World getWorld(String name) {
		return server.worlds.get(name);
	}

	/**
	 * Gives null for a player who is not online, unlike Bukkit, which returns an OfflinePlayer for
	 * any UUID.
	 */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return getOnlinePlayers().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	public static boolean dispatchCommand(CommandSender sender, String commandLine) {
		return server.dispatch(sender, commandLine);
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static ServicesManager getServicesManager() {
		return server.services;
	}
}
