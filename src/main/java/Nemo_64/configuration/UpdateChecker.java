/*
 * Asks the Spigot update endpoint for the latest published version of the resource and compares it
 * with the running plugin's version. Each check opens a connection and reads one line as the
 * version. A non-null override string from the constructor then replaces that version. The result
 * goes to the console, a player or a command sender. getMessage picks the announcement wording
 * from the last character of the new version.
 */
package Nemo_64.configuration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class UpdateChecker {
	
	private int project;
	/**
	 * The resource id is used both in the endpoint query and in getResourceUrl.
	 */
	private int projectID = 71195;
	private String newVersion;
	private String update;
	private URL checkURL;
	private JavaPlugin plugin;
	
	public  UpdateChecker(JavaPlugin plugin){
		this.plugin = plugin;
		this.project = projectID;
		// newVersion starts as the installed version and is overwritten by every check.
		this.newVersion = plugin.getDescription().getVersion();
		this.update = null;
		try {
			this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource="+ projectID);
		} catch (MalformedURLException e) {
		}
	}
	
	public  UpdateChecker(JavaPlugin plugin,String update){
		this.plugin = plugin;
		this.project = projectID;
		this.newVersion = plugin.getDescription().getVersion();
		// A non-null update string replaces the fetched version after each read. The network read
		// still happens first, so a failed connection still ends in the error branch.
		this.update = update;
		try {
			this.checkURL = new URL("https://api.spigotmc.org/legacy/update.php?resource="+ projectID);
		} catch (MalformedURLException e) {
		}
	
	}
	
	public String getResourceUrl() {
		return "https://spigotmc.org/resources/" + this.project;
	}
	
	public boolean checkForUpdates() {
		try {
			URLConnection con = checkURL.openConnection();
			// Only the first line of the response is read, and that line is taken as the version
			// string.
			newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			String last = "";
			if(update != null)newVersion = update;
			// Any difference counts as an update, including an older remote version: with 1.3
			// installed and 1.2 remote, the update message is still sent.
			if (!plugin.getDescription().getVersion().equals(newVersion)) {
				// For a remote version 2.0b, last is b, giving the bug-fix message with %version%
				// replaced by 2.0b. An empty version string makes substring throw.
				last = newVersion.substring(newVersion.length()-1, newVersion.length());
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&',"&4[&aEasyShops&4]" + getMessage(last).replaceAll("%version%", newVersion)));
				
				return true;
			} else {
				Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]&eYou have the plugin updated!"));
			}
		} catch (IOException e) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
		}
		return false;
	}
	
	/**
	 * Returns the differing version string without sending any message. It returns null when the
	 * versions match or the read fails with IOException.
	 */
	public String isNewVarsionAvilable() {
		try {
			URLConnection con = checkURL.openConnection();
			newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if(update != null)newVersion = update;
			if (!plugin.getDescription().getVersion().equals(newVersion)) {
				
				return newVersion;
			}
		} catch (IOException e) {
			
		}
		return null;
	}
	
	public boolean checkForUpdates(Player player) {
		try {
			URLConnection con = checkURL.openConnection();
			newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if(update != null) newVersion = update;
			String last = "";
			if (!plugin.getDescription().getVersion().equals(newVersion)) {
				last = newVersion.substring(newVersion.length()-1, newVersion.length());
				player.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4[&aEasyShops&4]" + getMessage(last).replaceAll("%version%", newVersion)));
				return true;
			} else {
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]&eYou have the plugin updated!"));
			}
		} catch (IOException e) {
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
		}
		return false;
	}
	
	/**
	 * Returns true whenever the version was read, whether or not it differs, and false only after
	 * an IOException.
	 */
	public boolean checkForUpdates(CommandSender sender) {
		try {
			URLConnection con = checkURL.openConnection();
			newVersion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			if(update != null) newVersion = update;
			String last = "";
			if (!plugin.getDescription().getVersion().equals(newVersion)) {
				last = newVersion.substring(newVersion.length()-1, newVersion.length());
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',"&4[&aEasyShops&4]" + getMessage(last).replaceAll("%version%", newVersion)));
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]&eYou have the plugin updated!"));
				return true;
			}
		} catch (IOException e) {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&4[&aEasyTutorials&4]") + ChatColor.RED + "Could not proceed update-checking!");
		}
		return false;
	}
	
	/**
	 * Maps the suffix letter to wording: f is a big update, b bug fixes, n new content and c both.
	 * Any other character, such as the digit in 1.2, gets the generic text; every text keeps the
	 * %version% placeholder.
	 */
	public String getMessage(String last) {
		String message;
		switch(last){
		case "f":
			message = "&aThere is a new &lBIG &r&aupdate! &e(%version%) &bhttps://www.spigotmc.org/resources/easytutorials.71195/";
			break;
		case "b":
			message = "&aThere is a new bug fixing update! &e(%version%) &bhttps://www.spigotmc.org/resources/easytutorials.71195/";
			break;
		case "n":
			message = "&aThere is a new content adding update! &e(%version%) &bhttps://www.spigotmc.org/resources/easytutorials.71195/";
			break;
		case "c":
			message = "&aThere is a new bug fixing and content adding update! &e(%version%) &bhttps://www.spigotmc.org/resources/easytutorials.71195/";
			break;
			default:
				message = "&aThere is a new update! &e(%version%) &bhttps://www.spigotmc.org/resources/easytutorials.71195/";
				break;
		}
		return message;	
	}
		
}
