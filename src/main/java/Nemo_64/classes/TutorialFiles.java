/*
 * Binds one YAML tutorial file in the plugin data folder's tutorials directory to a loaded
 * FileConfiguration. The constructor adds ".yml" when the id lacks it (checked ignoring case) and
 * loads at once, creating the file on disk if it is absent.
 */
package Nemo_64.classes;

import Nemo_64.principal.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class TutorialFiles {
	
	private Main main;
	
	public FileConfiguration tutorial = null;
	public File tutorialFile = null;
	
	public String tutorialId;
	
	public TutorialFiles(Main main, String tutorialId) {
		this.main = main;
		if(tutorialId.toLowerCase().endsWith(".yml")) {
		this.tutorialId = tutorialId;
		}else {
			this.tutorialId = tutorialId + ".yml";
		}
		registerTutorial();
	}
	
	public void saveTutorial() {
		try {
			tutorial.save(tutorialFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void registerTutorial() {
		tutorialFile = new File(main.getDataFolder().getPath() + "/tutorials", tutorialId);
		tutorial = YamlConfiguration.loadConfiguration(tutorialFile);
		// loadConfiguration returns an empty configuration for a missing file, so saving here
		// writes that empty file.
		if (!tutorialFile.exists()) {
			saveTutorial();
		}
	}

}
