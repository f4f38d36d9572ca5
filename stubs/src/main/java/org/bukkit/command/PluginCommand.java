// Stand-in for Bukkit's PluginCommand: a command of plugin.yml with the executor and completer the plugin sets.
package org.bukkit.command;

import java.util.List;

public class PluginCommand extends Command {

	private CommandExecutor executor;
	private TabCompleter completer;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		// Unlike Bukkit, there is no permission check and no usage reply.
		return executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String label, String[] args) {
		return completer == null ? List.of() : completer.onTabComplete(sender, this, label, args);
	}
}
