/*
 * Drives the plug-in end to end through the Bukkit classes under stubs. start writes an optional
 * config.yml into a temporary server root, captures System.out, loads the plug-in and joins Steve
 * as an op. Each test then dispatches commands, clicks menu slots, ticks the scheduler or crafts,
 * breaks and kills. Assertions compare the printed text, drained by printed(), or read config.yml
 * and main.materials directly. restoreConsole puts System.out back after every test.
 */
package com.seltabex.randomitems;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plug-in in the stand-in server, as the console does. */
class RandomItemsTest {
    private static final String DENIED = "[RandomItems] You don't have the permission to use this command\n";
    private static final PrintStream CONSOLE = System.out;
    /**
     * Holds all console output until printed() returns and resets it, so each check sees only the
     * lines since the last drain.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    @TempDir
    Path root;
    private Main main;
    private Player steve;

    /** Writes config.yml when given, starts the server, lets the op Steve join; returns what was printed. */
    private String start(String... config) throws Exception {
        // The folder is made even with no config lines, so the file's parent exists before the
        // plug-in starts.
        Files.createDirectories(configFile().getParent());
        if (config.length > 0) Files.write(configFile(), List.of(config));
        // Redirected before Bukkit.load because enabling already prints a line, which start
        // returns.
        System.setOut(new PrintStream(out, true));
        main = (Main) Bukkit.load(root.toFile());
        // The Player class under stubs grants an op every permission and others none, so Steve
        // passes the menu and reload checks that Alex fails.
        steve = Bukkit.join("Steve", true);
        return printed();
    }

    private Path configFile() { return root.resolve("plugins/RandomItems/config.yml"); }

    private String printed() {
        String text = out.toString();
        out.reset();
        return text;
    }

    /** Steve flips a setting in the menu. */
    private void toggle(int slot) {
        Bukkit.dispatchCommand(steve, "rimenu");
        steve.click(slot);
        // Drains the menu and toggle lines so the next assertion sees only the action under test.
        printed();
    }

    @AfterEach
    void restoreConsole() { System.setOut(CONSOLE); }

    @Test
    void startWritesTheConfigBindsTheCommandsLeavesUnknownItemsOutAndStops() throws Exception {
        // Only DIAMOND and APPLE are Material constants, so the three other names are left out and
        // the list keeps the file's order.
        assertEquals("RandomItems Plugin has been enabled\n", start("items: [NOPE, DIAMOND, NOT_AN_ITEM, ALSO_NOT, APPLE]"));
        assertEquals(List.of(Material.DIAMOND, Material.APPLE), main.materials);
        String config = Files.readString(configFile());
        assertTrue(config.startsWith("# RandomItems by Sample_Maker\n# \n# randomGeneratorDelay: "), config);
        for (String key : List.of("randomGenerator", "randomGeneratorDelay", "randomCrafting", "randomBreaking", "randomMobDrops", "items"))
            assertTrue(config.contains("\n" + key + ":"), key);
        // The console is not a Player, so each of the three commands answers with the player-only
        // line.
        for (String command : List.of("rihelp", "rimenu", "rireload")) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        Bukkit.stop();
        // Three refusals, then the disable line that Bukkit.stop() causes.
        assertEquals("[RandomItems] This command can only be executed as a Player\n".repeat(3)
                + "RandomItems Plugin has been disabled\n", printed());
    }

    @Test
    void generatorGivesEveryPlayerAnItemEachPeriod() throws Exception {
        start("randomGenerator: true", "randomGeneratorDelay: 20", "items: [DIAMOND]");
        Player alex = Bukkit.join("Alex", false);
        // Delay 20 over 40 ticks gives two runs, hence DIAMOND x2 each; Alex joined after start
        // yet is expected to get both.
        Bukkit.getScheduler().tick(40);
        steve.printInventory();
        alex.printInventory();
        assertEquals("[Steve] inventory: DIAMOND x2\n[Alex] inventory: DIAMOND x2\n", printed());
    }

    @Test
    void helpListsTheCommands() throws Exception {
        start();
        Bukkit.dispatchCommand(Bukkit.join("Alex", false), "rihelp");
        assertEquals("""
                [Alex] [RandomItems] /rihelp - Lists the commands of RandomItems.
                [Alex] [RandomItems] /rimenu - Opens the menu that switches the random features.
                [Alex] [RandomItems] /rireload - Reloads the config.
                """, printed());
    }

    @Test
    void menuShowsWhatEachButtonWillDoAndNeedsThePermission() throws Exception {
        // Breaking starts on, so slot 2 offers Disable while the other buttons offer Enable.
        start("randomBreaking: true");
        Bukkit.dispatchCommand(steve, "rimenu");
        Bukkit.dispatchCommand(Bukkit.join("Alex", false), "rimenu");
        String said = printed();
        assertTrue(said.startsWith("[Steve] opens [RandomItems] Menu\n") && said.endsWith("[Alex] " + DENIED), said);
        for (String button : List.of("0 DISPENSER \"Enable Random Generator", "1 WORKBENCH \"Enable Random Crafting",
                "2 DIAMOND_PICKAXE \"Disable Random Breaking", "3 DIAMOND_SWORD \"Enable Random Mob Drops", "8 COMMAND \"Enable Debug Mode"))
            assertTrue(said.contains("\n  " + button + "\" Click here to | "), button);
        // Seven lines: Steve's open line, five buttons and Alex's refusal; split drops the
        // trailing empty string.
        assertEquals(7, said.split("\n").length);
    }

    @Test
    void menuClicksFlipTellRedrawAndSaveTheFeatures() throws Exception {
        start("items: [DIAMOND]");
        Bukkit.dispatchCommand(steve, "rimenu");
        // Each click flips one feature from off to on, and a cancelled click keeps the button out
        // of Steve's inventory.
        for (int slot : new int[] {0, 1, 2, 3, 8}) assertTrue(steve.click(slot).isCancelled());
        String said = printed();
        for (String told : List.of("Random Generator", "Random Crafting", "Random Breaking", "Random Mob Drops", "Debug mode"))
            assertTrue(said.contains("[Steve] [RandomItems] " + told + " enabled!\n[Steve] opens"), told);
        String config = Files.readString(configFile());
        assertTrue(config.contains("randomGenerator: true\nrandomGeneratorDelay: 200\nrandomCrafting: true\n"
                + "randomBreaking: true\nrandomMobDrops: true\n"), config);
        // Debug mode was flipped too but is not written to config.yml.
        assertFalse(config.contains("debug"));
        Bukkit.getScheduler().tick(200);
        // With the default delay 200, the first 200 ticks gave Steve one DIAMOND; slot 0 now turns
        // the generator off, so the next 400 ticks add none.
        steve.click(0);
        Bukkit.getScheduler().tick(400);
        Player alex = Bukkit.join("Alex", false);
        alex.craft(Material.STICK);
        // Alex has no menu open, so this click hits his own inventory, is left uncancelled and
        // moves the crafted DIAMOND to him again.
        assertFalse(alex.click(0).isCancelled());
        // Slot -999 lies outside any inventory and the handler leaves it uncancelled.
        assertFalse(steve.click(-999).isCancelled());
        steve.printInventory();
        assertTrue(printed().endsWith("[Alex] takes DIAMOND x1\n[Steve] inventory: DIAMOND x1\n"));
    }

    @Test
    void reloadFollowsTheEditedConfig() throws Exception {
        start("randomGenerator: true", "randomGeneratorDelay: 20", "items: [DIAMOND]");
        Files.write(configFile(), List.of("randomGeneratorDelay: 20", "randomCrafting: true", "items: [APPLE]"));
        Bukkit.dispatchCommand(Bukkit.join("Alex", false), "rireload");
        // Alex lacks the permission, so his reload leaves the list unchanged.
        assertEquals(List.of(Material.DIAMOND), main.materials);
        Bukkit.dispatchCommand(steve, "rireload");
        assertEquals(List.of(Material.APPLE), main.materials);
        // The edited file no longer turns the generator on, so these 40 ticks give Steve nothing.
        Bukkit.getScheduler().tick(40);
        steve.printInventory();
        assertEquals("[Alex] " + DENIED + "[Steve] [RandomItems] Config reloaded!\n[Steve] inventory: empty\n", printed());
        Bukkit.dispatchCommand(steve, "rimenu");
        // The edited file turned crafting on, so its button now offers Disable.
        assertTrue(printed().contains("1 WORKBENCH \"Disable Random Crafting\""));
        steve.click(0);
        // Turning the generator back on and waiting the reloaded delay of 20 gives one APPLE from
        // the new list.
        Bukkit.getScheduler().tick(20);
        steve.printInventory();
        assertTrue(printed().endsWith("[Steve] inventory: APPLE x1\n"));
    }

    @Test
    void craftingGivesAnItemFromTheListWhileOn() throws Exception {
        start("randomCrafting: true", "items: [DIAMOND]");
        steve.craft(Material.STICK);
        assertEquals("[Steve] takes DIAMOND x1\n", printed());
        // Slot 1 turns crafting off, so the next craft keeps its own STICK.
        toggle(1);
        steve.craft(Material.STICK);
        assertEquals("[Steve] takes STICK x1\n", printed());
    }

    @Test
    void breakingDropsAnItemFromTheListWhileOn() throws Exception {
        start("randomBreaking: true", "items: [DIAMOND]");
        // While breaking is on, the block's own STONE drop is switched off, so only the listed
        // DIAMOND drops.
        steve.breakBlock(Material.STONE);
        assertEquals("dropped DIAMOND x1\n", printed());
        toggle(2);
        steve.breakBlock(Material.STONE);
        assertEquals("dropped STONE x1\n", printed());
    }

    @Test
    void mobsDropAnItemFromTheListWhileOn() throws Exception {
        start("randomMobDrops: true", "items: [DIAMOND]");
        steve.kill(Material.ROTTEN_FLESH);
        assertEquals("dropped DIAMOND x1\n", printed());
        toggle(3);
        steve.kill(Material.ROTTEN_FLESH);
        assertEquals("dropped ROTTEN_FLESH x1\n", printed());
    }

    @Test
    void debugModeTellsTheMaterialPicked() throws Exception {
        start("randomGenerator: true", "randomGeneratorDelay: 20", "randomCrafting: true", "randomBreaking: true",
                "randomMobDrops: true", "items: [DIAMOND]");
        // Slot 8 turns debug on.
        toggle(8);
        Bukkit.getScheduler().tick(20);
        steve.craft(Material.STICK);
        steve.breakBlock(Material.STONE);
        steve.kill(Material.ROTTEN_FLESH);
        // The generator's debug line has no takes line after it, while crafting tells before the
        // take and breaking and the kill each tell before their drop.
        assertEquals("""
                [Steve] [RandomItems] DIAMOND
                [Steve] [RandomItems] DIAMOND
                [Steve] takes DIAMOND x1
                [Steve] [RandomItems] DIAMOND
                dropped DIAMOND x1
                [Steve] [RandomItems] DIAMOND
                dropped DIAMOND x1
                """, printed());
    }
}
