// Stand-in for the Bukkit API: a flat YAML configuration with defaults.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private Map<String, Object> defaults = new LinkedHashMap<>();
    private final Options options = new Options();

    /** An empty configuration when in is null. */
    public static FileConfiguration loadConfiguration(InputStream in) {
        FileConfiguration config = new FileConfiguration();
        Map<String, Object> read = in == null ? null : new Yaml().load(in);
        if (read != null) config.values.putAll(read);
        return config;
    }

    public void setDefaults(FileConfiguration defaults) { this.defaults = defaults.values; }

    /**
     * Paths are flat keys here; a dot does not reach into a section as in Bukkit.
     */
    public Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

    public List<?> getList(String path) { return get(path) instanceof List ? (List<?>) get(path) : null; }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    public long getLong(String path) { return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0; }

    /**
     * Setting null keeps the key and hides the default; Bukkit removes the key.
     */
    public void set(String path, Object value) { values.put(path, value); }

    public Options options() { return options; }

    /** Writes the header as "# " lines, then the values, with the defaults among them when copyDefaults is set. */
    public void save(File file) throws IOException {
        String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n\n";
        Map<String, Object> all = new LinkedHashMap<>(options.copyDefaults ? defaults : Collections.emptyMap());
        all.putAll(values);
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.write(file.toPath(), (header + new Yaml(dumper).dump(all)).getBytes("UTF-8"));
    }

    public static class Options {
        private String header;
        private boolean copyDefaults;

        public void header(String value) { header = value; }

        public void copyDefaults(boolean value) { copyDefaults = value; }
    }
}
