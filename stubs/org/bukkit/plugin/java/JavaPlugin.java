// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin {
    private File dataFolder;

    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    /**
     * In Bukkit the loader sets this folder, and there is no public setter.
     */
    public void setDataFolder(File dataFolder) { this.dataFolder = dataFolder; }
    public void onEnable() { }
}
