// Stand-in for Bukkit's ChatColor: '&x' codes become the section-sign colour codes a client reads.
package org.bukkit;

public enum ChatColor {
	RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String text) {
		// Keeps the code's case; Bukkit lowercases it.
		return text.replaceAll(altColorChar + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}
