// Stand-in for Bukkit's CommandSender: the console, and the base of a Player.
// It prints what it is sent without colour codes ("[NAME] text" for a player) and keeps it in seen.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.entity.Player;

public class CommandSender {

	private final String name;
	public final List<String> seen = Collections.synchronizedList(new ArrayList<>());

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		String text = message.replaceAll("\u00A7.", "");
		seen.add(text);
		System.out.println((this instanceof Player ? "[" + name + "] " : "") + text);
	}
}
