/*
 * Keeps one YAML configuration per name, read from <name>.yml in the plugin's data folder when the
 * name is added and written back by save. setPlugin must run before addConfig, because the
 * constructor takes the folder from the static plugin. getConfig gives null for a name never
 * added, and adding a name again replaces its entry with a fresh load from disk.
 */
package lee.code.NoBots.Config;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class ConfigManager {
    private static JavaPlugin plugin;
    private static final Map<String, ConfigManager> configs = new HashMap<>();
    private final File file;
    private final YamlConfiguration data;

    private ConfigManager(String name) {
        file = new File(plugin.getDataFolder(), name + ".yml");
        data = YamlConfiguration.loadConfiguration(file);
    }

    public static void setPlugin(JavaPlugin plugin) {
        ConfigManager.plugin = plugin;
    }

    public static void addConfig(String name) {
        configs.put(name, new ConfigManager(name));
    }

    public static ConfigManager getConfig(String name) {
        return configs.get(name);
    }

    public YamlConfiguration getData() {
        return data;
    }

    public void save() {
        try {
            data.save(file);
        } catch (IOException e) {
            // A failed write is only printed, so callers are never told that it failed.
            e.printStackTrace();
        }
    }
}
