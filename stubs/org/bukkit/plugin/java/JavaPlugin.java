// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
    private final File dataFolder = new File(Bukkit.getWorldContainer(), "plugins/" + description.get("name"));
    private final File configFile = new File(dataFolder, "config.yml");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private FileConfiguration config;
    private boolean enabled;

    @SuppressWarnings("unchecked")
    protected JavaPlugin() {
        // Creates the data folder at construction, unlike Bukkit, which does not create it here.
        dataFolder.mkdirs();
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("description"))));
    }

    public void onEnable() {}

    public void onDisable() {}

    public boolean isEnabled() { return enabled; }

    /** Host: marks the plug-in enabled and runs onEnable, or runs onDisable. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public InputStream getResource(String filename) { return getClass().getClassLoader().getResourceAsStream(filename); }

    public PluginCommand getCommand(String name) { return commands.get(name); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    /** Reads config.yml from the data folder, with the bundled config.yml as its defaults. */
    public void reloadConfig() {
        try (InputStream in = configFile.exists() ? new FileInputStream(configFile) : null) {
            config = FileConfiguration.loadConfiguration(in);
            config.setDefaults(FileConfiguration.loadConfiguration(getResource("config.yml")));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Copies the bundled config.yml only when no file exists. */
    public void saveDefaultConfig() {
        try {
            if (!configFile.exists()) Files.copy(getResource("config.yml"), configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            // A failed save throws here, unlike Bukkit, which logs the error and carries on.
            throw new UncheckedIOException(e);
        }
    }
}
