// Stand-in for the Bukkit API and server: one server, world and plug-in.
package org.bukkit;

import java.io.File;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static final World world = new World();
    private static final Map<String, Player> players = new LinkedHashMap<>();
    private static final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { print(message); }
        public boolean hasPermission(String name) { return true; }
    };
    private static File worldContainer;
    private static PluginManager pluginManager;
    private static BukkitScheduler scheduler;
    private static JavaPlugin plugin;

    /** Host: starts a new server in root with the plug-in that plugin.yml names, and enables it. */
    public static JavaPlugin load(File root) throws ReflectiveOperationException {
        worldContainer = root;
        players.clear();
        pluginManager = new PluginManager();
        scheduler = new BukkitScheduler();
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setEnabled(true);
        return plugin;
    }

    public static void stop() { plugin.setEnabled(false); }

    public static Player join(String name, boolean op) {
        Player player = new Player(name, op);
        players.put(name, player);
        return player;
    }

    /** Host: prints a line on the console, colour codes stripped. */
    public static void print(String text) { System.out.println(text.replaceAll(ChatColor.COLOR_CHAR + ".", "")); }

    public static File getWorldContainer() { return worldContainer; }

    public static World getWorld(String name) { return name.equals("world") ? world : null; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static CommandSender getConsoleSender() { return console; }

    public static Player getPlayer(String name) { return players.get(name); }

    public static Collection<? extends Player> getOnlinePlayers() { return players.values(); }

    /**
     * The owner is ignored here; in Bukkit it becomes the inventory's holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) { return new Inventory(size, title); }

    public static int broadcastMessage(String message) {
        for (Player player : players.values()) player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    /** Runs a command line, given without its slash. */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        // Only the plug-in's own commands are known here, while Bukkit also runs server commands
        // and other plug-ins' commands.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) sender.sendMessage("Unknown command");
        return command != null && command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
