// Bukkit API stand-in, on SnakeYAML; keys are kept as written.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            // Malformed YAML throws here, whereas Bukkit logs it and returns an empty
            // configuration.
            Map<String, Object> loaded = new Yaml().load(Files.readString(file.toPath()));
            if (loaded != null) {
                config.values.putAll(loaded);
            }
        } catch (IOException e) {
            // a missing file is an empty configuration
        }
        return config;
    }

    public void addDefault(String path, Object value) { defaults.put(path, value); }
    public YamlConfiguration options() { return this; }

    public void copyDefaults(boolean value) {
        if (value) {
            // Copies only the defaults added so far, whereas Bukkit keeps the flag and merges
            // defaults when saving.
            defaults.forEach(values::putIfAbsent);
        }
    }

    private Object get(String path) { return values.getOrDefault(path, defaults.get(path)); }
    public String getString(String path) { return Objects.toString(get(path), null); }

    // a value that is no number reads as 0
    public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
    }
}
