// Stand-in for Bukkit's Command: what an executor is handed; the plugin's commands are PluginCommands.
package org.bukkit.command;

public abstract class Command {
}
