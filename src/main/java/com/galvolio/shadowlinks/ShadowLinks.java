/*
 * Bukkit plugin entry point: on enable it writes the bundled default config when none exists on
 * disk, then routes twelve chat commands to one shared command executor; on disable it only logs a
 * message.
 */
package com.galvolio.shadowlinks;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class ShadowLinks extends JavaPlugin {

    /**
     * Writes to the server-wide logger named "Minecraft" rather than the plugin's own logger.
     */
    public final Logger logger = Logger.getLogger("Minecraft");
    public static ShadowLinks plugin;
    public ShadowLinksCommandExecutor myExecutor;
    
    @Override
    public void onDisable() {
        PluginDescriptionFile pdfFile = this.getDescription();
        logger.info(pdfFile.getName() + " has been disabled");
    }

    @Override
    public void onEnable() {
    	File configFile = new File(this.getDataFolder().getAbsolutePath(), "config.yml");
        // Only writes the default config when config.yml is absent, so an existing file is never
        // overwritten.
        if (!configFile.exists())
        {
      	  this.getDataFolder().mkdir();
      	  this.saveDefaultConfig();
        }
          // One executor instance handles every command below and receives this plugin.
          myExecutor = new ShadowLinksCommandExecutor(this);
          // Each name must be declared in the plugin descriptor, since getCommand returns null for
          // undeclared commands.
          this.getCommand("vote").setExecutor(myExecutor);
          this.getCommand("website").setExecutor(myExecutor);
          this.getCommand("facebook").setExecutor(myExecutor);
          this.getCommand("twitter").setExecutor(myExecutor);
          this.getCommand("youtube").setExecutor(myExecutor);
          this.getCommand("notesave").setExecutor(myExecutor);
          this.getCommand("noteread").setExecutor(myExecutor);
          this.getCommand("notedelete").setExecutor(myExecutor);
          this.getCommand("instagram").setExecutor(myExecutor);
          this.getCommand("donate").setExecutor(myExecutor);
          this.getCommand("teamspeak").setExecutor(myExecutor);
          this.getCommand("contest").setExecutor(myExecutor);
    }
    
}
