/*
 * Runs a Bukkit plugin that hands out items picked at random from a list set in the config.
 * onEnable first calls reloadConfig, which reads the feature flags and item names and restarts a
 * repeating task on the server thread. It then registers four listeners and three command
 * executors, passing each of them this instance, so they share its public fields, and it resolves
 * the item names into materials. The generator task reads the resolved materials on every run.
 * applyMenuUI builds a one-row menu whose entries show the current flag states.
 */
package com.seltabex.randomitems;

import com.seltabex.randomitems.commands.HelpCommand;
import com.seltabex.randomitems.commands.MenuCommand;
import com.seltabex.randomitems.commands.ReloadCommand;
import com.seltabex.randomitems.events.BreakEvent;
import com.seltabex.randomitems.events.CraftEvent;
import com.seltabex.randomitems.events.DeathEvent;
import com.seltabex.randomitems.events.MenuEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    static Main instance;
    /**
     * Holds the object returned by getConfig(), set on every reloadConfig call.
     */
    FileConfiguration config;

    public List<Player> vanished = new ArrayList<>();

    /**
     * Prepended to every chat message sent here and to the menu title: the plugin name in yellow
     * inside gray brackets.
     */
    public String prefix = ChatColor.GRAY + "[" + ChatColor.YELLOW + "RandomItems" + ChatColor.GRAY + "] ";

    public ArrayList<String> commands;
    /**
     * Raw names from the config's "items" list; some may match no Material, and getMaterialList
     * drops those.
     */
    public List<String> listOfMaterials;
    /**
     * Resolved materials, rebuilt in place by getMaterialList and read by the generator task on
     * each run.
     */
    public List<Material> materials = new ArrayList<Material>();

    public boolean randomGenerator;
    /**
     * Ticks used as both the first delay and the period of the generator task; for example, 200
     * gives one item every 10 seconds.
     */
    public long randomGeneratorDelay;
    public boolean randomCrafting;
    public boolean randomBreaking;
    public boolean randomMobDrops;

    /**
     * Not read from the config, so it starts false whenever this plugin object is created; when
     * true, the generator tells each player the name of the material it gives.
     */
    public boolean debug = false;

    /**
     * Task id from scheduleSyncRepeatingTask, which stopItemGenerator cancels; it is 0 until the
     * first start.
     */
    public int timer;

    @Override
    public void onEnable() {
        System.out.println("RandomItems Plugin has been enabled");
        // Must run before getMaterialList, because it is what fills listOfMaterials.
        this.reloadConfig();
        Bukkit.getPluginManager().registerEvents(new CraftEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new MenuEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new BreakEvent(this), this);
        Bukkit.getPluginManager().registerEvents(new DeathEvent(this), this);
        // Each command name must be declared in plugin.yml, or getCommand returns null here.
        getCommand("rihelp").setExecutor(new HelpCommand(this));
        getCommand("rimenu").setExecutor(new MenuCommand(this));
        getCommand("rireload").setExecutor(new ReloadCommand(this));
        registerCommands();
        getMaterialList();
    }

    @Override
    public void onDisable() {
        System.out.println("RandomItems Plugin has been disabled");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reloadConfig() {
        // Reloads from disk first; saveDefaultConfig then writes the bundled config.yml only if no
        // file exists yet.
        super.reloadConfig();
        this.saveDefaultConfig();
        config = getConfig();
        config.options().header("RandomItems by Sample_Maker\n\n" +
                "randomGeneratorDelay: Generator delay in ticks (20 ticks = 1 second).\n" +
                "items: The random items that you can receive.");
        // With copyDefaults on, the following saveConfig writes any keys missing from the file,
        // using the bundled defaults.
        config.options().copyDefaults(true);
        saveConfig();
        randomGenerator = config.getBoolean("randomGenerator");
        randomGeneratorDelay = config.getLong("randomGeneratorDelay");
        randomCrafting = config.getBoolean("randomCrafting");
        randomBreaking = config.getBoolean("randomBreaking");
        randomMobDrops = config.getBoolean("randomMobDrops");
        // The list is cast without checking its element types, which is the cast the annotation
        // above the method suppresses.
        listOfMaterials = (List<String>) config.getList("items");
        // Cancelling first keeps a reload from leaving two generator tasks running, and stops the
        // generator when it was switched off.
        stopItemGenerator();
        if(randomGenerator == true) {
            startItemGenerator();
        }
    }

    public void registerCommands() {
        commands = new ArrayList<String>();
        commands.add("rihelp");
        commands.add("rimenu");
        commands.add("rireload");
    }

    /**
     * Rebuilds materials from listOfMaterials.
     */
    public void getMaterialList(){
        // Clearing keeps the same list object, so the generator task keeps seeing this list after
        // a rebuild.
        materials.clear();
        for (String material : listOfMaterials) {
            // getMaterial returns null for a name with no matching constant, so nulls are added
            // here and removed below.
            materials.add(Material.getMaterial(material));
        }
        // Drop names that did not resolve to a material
        for (int i = 0; i < materials.size(); i++) {
            if(materials.get(i) == null){
                // Stepping i back re-checks the element that shifted into slot i. For [STONE,
                // null, null, DIRT], i=1 removes a null, i drops to 0 and then returns to 1, and
                // the second null goes too, leaving [STONE, DIRT].
                materials.remove(i);
                i--;
            }
        }
    }

    public void startItemGenerator() {
        // The task is synchronous, so it touches player inventories on the main server thread.
        timer = Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {

            @Override
            public void run() {
                // Picks from materials as they stand on each run; if no configured name resolved,
                // there is nothing to give.
                if (materials.isEmpty()) return;
                // Index runs from 0 to size-1; for three materials, nextInt gives 0, 1 or 2, and
                // every online player gets that same material on this run.
                int random = new Random().nextInt(materials.size());
                Material mat = materials.get(random);

                for(Player player : Bukkit.getOnlinePlayers()) {
                    if (debug == true) {
                        sendMessage(player, String.valueOf(mat));
                    }

                    // Adds a stack of one; addItem returns whatever did not fit, and that return
                    // is ignored, so a player with a full inventory gets nothing.
                    player.getInventory().addItem(new ItemStack(mat));
                }
            }
        }, randomGeneratorDelay, randomGeneratorDelay);
    }

    public void stopItemGenerator(){
        // timer keeps the old id afterwards; it is only replaced the next time startItemGenerator
        // runs.
        Bukkit.getScheduler().cancelTask(timer);
    }

    public void applyMenuUI(Player player){
        // A null holder and 9 slots give one chest row titled with the prefix and "Menu".
        Inventory gui = Bukkit.createInventory(null, 9, prefix + ChatColor.WHITE + "Menu");

        // Each feature has two lore sets: the "enable" set shows a red Disabled status, and the
        // "disable" set shows a green Enabled status. The empty string adds a blank line.
        List<String> enableGeneratorLore = new ArrayList<>();
        enableGeneratorLore.add(ChatColor.GRAY + "Click here to");
        enableGeneratorLore.add(ChatColor.GRAY + "enable random generator.");
        enableGeneratorLore.add("");
        enableGeneratorLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.RED + "Disabled");

        List<String> disableGeneratorLore = new ArrayList<>();
        disableGeneratorLore.add(ChatColor.GRAY + "Click here to");
        disableGeneratorLore.add(ChatColor.GRAY + "disable random generator.");
        disableGeneratorLore.add("");
        disableGeneratorLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.GREEN + "Enabled");

        List<String> enableCraftingLore = new ArrayList<>();
        enableCraftingLore.add(ChatColor.GRAY + "Click here to");
        enableCraftingLore.add(ChatColor.GRAY + "enable random crafting.");
        enableCraftingLore.add("");
        enableCraftingLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.RED + "Disabled");

        List<String> disableCraftingLore = new ArrayList<>();
        disableCraftingLore.add(ChatColor.GRAY + "Click here to");
        disableCraftingLore.add(ChatColor.GRAY + "disable random crafting.");
        disableCraftingLore.add("");
        disableCraftingLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.GREEN + "Enabled");

        List<String> enableBreakingLore = new ArrayList<>();
        enableBreakingLore.add(ChatColor.GRAY + "Click here to");
        enableBreakingLore.add(ChatColor.GRAY + "enable random breaking.");
        enableBreakingLore.add("");
        enableBreakingLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.RED + "Disabled");

        List<String> disableBreakingLore = new ArrayList<>();
        disableBreakingLore.add(ChatColor.GRAY + "Click here to");
        disableBreakingLore.add(ChatColor.GRAY + "disable random breaking.");
        disableBreakingLore.add("");
        disableBreakingLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.GREEN + "Enabled");

        List<String> enableMobDropsLore = new ArrayList<>();
        enableMobDropsLore.add(ChatColor.GRAY + "Click here to");
        enableMobDropsLore.add(ChatColor.GRAY + "enable random mob drops.");
        enableMobDropsLore.add("");
        enableMobDropsLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.RED + "Disabled");

        List<String> disableMobDropsLore = new ArrayList<>();
        disableMobDropsLore.add(ChatColor.GRAY + "Click here to");
        disableMobDropsLore.add(ChatColor.GRAY + "disable mob drops.");
        disableMobDropsLore.add("");
        disableMobDropsLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.GREEN + "Enabled");

        List<String> enableDebugLore = new ArrayList<>();
        enableDebugLore.add(ChatColor.GRAY + "Click here to");
        enableDebugLore.add(ChatColor.GRAY + "enable debug mode.");
        enableDebugLore.add("");
        enableDebugLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.RED + "Disabled");

        List<String> disableDebugLore = new ArrayList<>();
        disableDebugLore.add(ChatColor.GRAY + "Click here to");
        disableDebugLore.add(ChatColor.GRAY + "disable debug mode.");
        disableDebugLore.add("");
        disableDebugLore.add(ChatColor.GRAY + "Curent status: " + ChatColor.GREEN + "Enabled");

        ItemStack toggleGenerator; ItemMeta toggleGeneratorMeta;
        // A feature that is off shows a green "Enable" name with the Disabled lore; one that is on
        // shows a red "Disable" name with the Enabled lore. The same pattern is used for each
        // toggle below.
        if(randomGenerator == false){
            toggleGenerator = new ItemStack(Material.DISPENSER);
            toggleGeneratorMeta = toggleGenerator.getItemMeta();
            toggleGeneratorMeta.setDisplayName(ChatColor.GREEN + "Enable Random Generator");
            toggleGeneratorMeta.setLore(enableGeneratorLore);
        } else{
            toggleGenerator = new ItemStack(Material.DISPENSER);
            toggleGeneratorMeta = toggleGenerator.getItemMeta();
            toggleGeneratorMeta.setDisplayName(ChatColor.RED + "Disable Random Generator");
            toggleGeneratorMeta.setLore(disableGeneratorLore);
        }
        // The meta is changed on a copy from getItemMeta, so it takes effect only once it is set
        // back on the stack.
        toggleGenerator.setItemMeta(toggleGeneratorMeta);

        ItemStack toggleCrafting; ItemMeta toggleCraftingMeta;
        if(randomCrafting == false){
            toggleCrafting = new ItemStack(Material.WORKBENCH);
            toggleCraftingMeta = toggleCrafting.getItemMeta();
            toggleCraftingMeta.setDisplayName(ChatColor.GREEN + "Enable Random Crafting");
            toggleCraftingMeta.setLore(enableCraftingLore);
        } else{
            toggleCrafting = new ItemStack(Material.WORKBENCH);
            toggleCraftingMeta = toggleCrafting.getItemMeta();
            toggleCraftingMeta.setDisplayName(ChatColor.RED + "Disable Random Crafting");
            toggleCraftingMeta.setLore(disableCraftingLore);
        }
        toggleCrafting.setItemMeta(toggleCraftingMeta);

        ItemStack toggleBreaking; ItemMeta toggleBreakingMeta;
        if(randomBreaking == false){
            toggleBreaking = new ItemStack(Material.DIAMOND_PICKAXE);
            toggleBreakingMeta = toggleBreaking.getItemMeta();
            toggleBreakingMeta.setDisplayName(ChatColor.GREEN + "Enable Random Breaking");
            toggleBreakingMeta.setLore(enableBreakingLore);
        } else{
            toggleBreaking = new ItemStack(Material.DIAMOND_PICKAXE);
            toggleBreakingMeta = toggleBreaking.getItemMeta();
            toggleBreakingMeta.setDisplayName(ChatColor.RED + "Disable Random Breaking");
            toggleBreakingMeta.setLore(disableBreakingLore);
        }
        toggleBreaking.setItemMeta(toggleBreakingMeta);

        ItemStack toggleMobDrops; ItemMeta toggleMobDropsMeta;
        if(randomMobDrops == false){
            toggleMobDrops = new ItemStack(Material.DIAMOND_SWORD);
            toggleMobDropsMeta = toggleMobDrops.getItemMeta();
            toggleMobDropsMeta.setDisplayName(ChatColor.GREEN + "Enable Random Mob Drops");
            toggleMobDropsMeta.setLore(enableMobDropsLore);
        } else{
            toggleMobDrops = new ItemStack(Material.DIAMOND_SWORD);
            toggleMobDropsMeta = toggleMobDrops.getItemMeta();
            toggleMobDropsMeta.setDisplayName(ChatColor.RED + "Disable Random Mob Drops");
            toggleMobDropsMeta.setLore(disableMobDropsLore);
        }
        toggleMobDrops.setItemMeta(toggleMobDropsMeta);

        ItemStack toggleDebug; ItemMeta toggleDebugMeta;
        if(debug == false){
            toggleDebug = new ItemStack(Material.COMMAND);
            toggleDebugMeta = toggleDebug.getItemMeta();
            toggleDebugMeta.setDisplayName(ChatColor.GREEN + "Enable Debug Mode");
            toggleDebugMeta.setLore(enableDebugLore);
        } else{
            toggleDebug = new ItemStack(Material.COMMAND);
            toggleDebugMeta = toggleDebug.getItemMeta();
            toggleDebugMeta.setDisplayName(ChatColor.RED + "Disable Debug Mode");
            toggleDebugMeta.setLore(disableDebugLore);
        }
        toggleDebug.setItemMeta(toggleDebugMeta);

        // Slots 0 to 3 hold the four features and slot 8 holds debug; slots 4 to 7 stay empty.
        gui.setItem(0, toggleGenerator);
        gui.setItem(1, toggleCrafting);
        gui.setItem(2, toggleBreaking);
        gui.setItem(3, toggleMobDrops);
        gui.setItem(8, toggleDebug);

        // The menu reflects the flags at the moment it opens and does not change while it stays
        // open.
        player.openInventory(gui);
    }

    public void sendBroadcast(String message){
        // Sent to every online player, with the message in white after the prefix.
        Bukkit.broadcastMessage(prefix + ChatColor.WHITE + message);
    }

    public void sendMessage(Player player, String message){
        player.sendMessage(prefix + ChatColor.WHITE + message);
    }

    public void permissionMissing(Player player){
        // Only the prefix and this fixed red text are sent; no permission name is included.
        player.sendMessage(prefix + ChatColor.RED + "You don't have the permission to use this command");
    }

    public void playerOnly(){
        // Prints to the server's standard output, not to the sender, and takes no arguments.
        System.out.println("[RandomItems] This command can only be executed as a Player");
    }
}
