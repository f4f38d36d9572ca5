/*
 * Loads the tutorial files in the plugin's tutorials folder into Main's tutorials map, keyed by
 * file name without the .yml extension. A missing folder is created, and an empty one first gets
 * the bundled example tutorial written into it. The default-tutorial helpers follow the Bukkit
 * config pattern: load the file from disk, attach defaults from the jar, then save.
 */
package Nemo_64.configuration;

import Nemo_64.classes.TutorialFiles;
import Nemo_64.principal.Main;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SetupTutorials {
	
	private Main main;
    private File defaultTutorialFile;
    private FileConfiguration defaultTutorial;
    
    public SetupTutorials(Main main) {
    	this.main = main;
    }
    
    //exception = false
    //no exception = true
    public boolean start() {
    	
    	// Clearing first lets start act as a reload, so tutorials whose files were removed drop
    	// out of the map.
    	main.tutorials.clear();
    	try {
    		File folder = new File(main.getDataFolder().getPath() + "/" + "tutorials");
    			if(!folder.exists()) {
    				folder.mkdir();
    			}
    			
    			// listFiles gives null when the path is not a readable directory, and that case is
    			// handled as an empty folder.
    			File[] tutorials = folder.listFiles();
    			
    			if(tutorials == null || tutorials.length == 0) {
    				registerDefaultTutorial();
    				
    				tutorials = folder.listFiles();
    			}
    			for(File tutorial : tutorials) {
    				// The suffix match ignores case, so Intro.YML is loaded too; any entry without
    				// that suffix is skipped.
    				if(tutorial!=null && tutorial.getName().toLowerCase().endsWith(".yml")) {
    					TutorialFiles tutorialFiles = new TutorialFiles(main, tutorial.getName());
    					tutorialFiles.tutorialFile = tutorial;
    					
    					// Dropping the last four characters removes the extension, so intro.yml is
    					// stored under the key intro.
    					main.tutorials.put(tutorial.getName().substring(0,tutorial.getName().length()-4), tutorialFiles);
    				}
    			}
    		return true;
    	}catch(Exception e) {
    		e.printStackTrace();
    		return false;
    	}
    }
    
    public FileConfiguration getDefaultTutorial() {
        if (defaultTutorial == null) {
        	reloadDefaultTutorial();
        }
        return defaultTutorial;
    }
    
    public void reloadDefaultTutorial() {
        // The file path is set only on the first load; later reloads reuse it.
        if (defaultTutorial == null) {
        	defaultTutorialFile = new File(main.getDataFolder(), "tutorials/example tutorial.yml");
        }
        defaultTutorial = YamlConfiguration.loadConfiguration(defaultTutorialFile);
        
        // Look for defaults in the jar
        Reader defConfigStream;
		try {
			// Defaults come from the example tutorial in the jar, read as UTF-8, and supply any
			// value missing from the file on disk.
			defConfigStream = new InputStreamReader(main.getResource("example tutorial.yml"), "UTF8");
		
        if (defConfigStream != null) {
            @SuppressWarnings("deprecation")
			YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
            defaultTutorial.setDefaults(defConfig);
        }
        }catch(UnsupportedEncodingException e) {
        	e.printStackTrace();
        }
        
    }
    public void saveDefaultTutorial() {
    	
        try {
        	defaultTutorial.save(defaultTutorialFile);
        } catch (IOException ex) {
            ex.printStackTrace();
          
        }
    }
    
    public void registerDefaultTutorial() {
    	defaultTutorialFile = new File(main.getDataFolder(), "tutorials/example tutorial.yml");
    	
        if (!defaultTutorialFile.exists()) {
        	
        	// copyDefaults makes the jar defaults part of the saved output, so the save writes the
        	// full example file.
        	getDefaultTutorial().options().copyDefaults(true);
        	saveDefaultTutorial();
        }
    }
}
