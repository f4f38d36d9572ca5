/*
 * Plugin entry point: on enable it loads config.yml and messages.yml, then runs the config,
 * messages and tutorial setup and wires the tutorial, easyTutorials and ca commands and the join
 * listener. It then looks up a Vault economy, starts bStats if the config asks for it, and runs an
 * update check on a separate thread. The two public maps are shared state, and every command,
 * checker and listener here is built with this instance. Messages must be registered before
 * getMessages or saveMessages is used, since both work on fields that are null until then.
 */
package Nemo_64.principal;

import Nemo_64.classes.InATutorial;
import Nemo_64.classes.TutorialFiles;
import Nemo_64.commands.ca;
import Nemo_64.commands.easyTutorials.CompleteEasyTutorials;
import Nemo_64.commands.easyTutorials.EasyTutorials;
import Nemo_64.commands.tutorial.CompleteTutorial;
import Nemo_64.commands.tutorial.Tutorial;
import Nemo_64.configuration.CheckConfig;
import Nemo_64.configuration.CheckMessges;
import Nemo_64.configuration.SetupBStats;
import Nemo_64.configuration.SetupTutorials;
import Nemo_64.configuration.UpdateChecker;
import Nemo_64.events.PlayerJoin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	// tutorial id (its file name without .yml) -> its file
	public HashMap<String, TutorialFiles> tutorials = new HashMap<>();
	// player's UUID -> the tutorial the player is in
	public HashMap<String, InATutorial> inATutorialList = new HashMap<>();

	private FileConfiguration messages = null;
	private File messagesFile = null;
	private Economy economy = null;

	@Override
	public void onEnable() {
		// Both files are loaded first, so getConfig and getMessages return them by the time the
		// checkers and tutorial setup below start.
		registerConfig();
		registerMessages();
		new CheckConfig(this).start();
		new CheckMessges(this).start();
		new SetupTutorials(this).start();

		// getCommand gives null for a command absent from plugin.yml, which would make these calls
		// throw.
		getCommand("tutorial").setExecutor(new Tutorial(this));
		getCommand("tutorial").setTabCompleter(new CompleteTutorial(this));
		getCommand("easyTutorials").setExecutor(new EasyTutorials(this));
		getCommand("easyTutorials").setTabCompleter(new CompleteEasyTutorials());
		getCommand("ca").setExecutor(new ca(this));

		Bukkit.getPluginManager().registerEvents(new PlayerJoin(this), this);

		// load gives null when no economy provider is registered, and NoClassDefFoundError comes
		// when Vault's classes are absent; either way economy stays null, so callers of getEconomy
		// must check for null.
		try {
			economy = Bukkit.getServicesManager().load(Economy.class);
		}catch(NoClassDefFoundError e) {
			// Without Vault the tutorials skip their economy actions
		}

		// getBoolean gives false when the key is in neither config.yml nor the jar's defaults, so
		// bStats stays off then.
		if(getConfig().getBoolean("use-bStats")) {
			new SetupBStats().start(this);
		}

		// Runs on a thread of its own so the check does not hold up onEnable.
		Bukkit.getScheduler().runTaskAsynchronously(this, new Runnable() {
			@Override
			public void run() {
				new UpdateChecker(Main.this).checkForUpdates();
			}
		});
	}

	public Economy getEconomy() {
		return economy;
	}

	/**
	 * saveDefaultConfig writes the jar's config.yml only when no file exists, so an edited file is
	 * kept; reloadConfig then reads the file with the jar's copy as defaults.
	 */
	public void registerConfig() {
		saveDefaultConfig();
		reloadConfig();
	}

	public FileConfiguration getMessages() {
		return messages;
	}

	/**
	 * Prints and swallows write errors; calling it before registerMessages throws, since messages
	 * and messagesFile are still null.
	 */
	public void saveMessages() {
		try {
			messages.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// Reads messages.yml again, with the jar's copy as defaults; writes that copy when there is no file
	public void registerMessages() {
		messagesFile = new File(getDataFolder(), "messages.yml");
		messages = YamlConfiguration.loadConfiguration(messagesFile);
		messages.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("messages.yml"), StandardCharsets.UTF_8)));
		// copyDefaults makes the save below write the defaults' values into the new file; an
		// existing file is not rewritten, so keys added to the jar's copy reach it only as
		// in-memory defaults.
		if(!messagesFile.exists()) {
			messages.options().copyDefaults(true);
			saveMessages();
		}
	}

}
