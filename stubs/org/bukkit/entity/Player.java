// Stand-in for the Bukkit API and server: a player, with the console's actions.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;

public class Player implements HumanEntity, CommandSender {
    private final String name;
    private final boolean op;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory open;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public void sendMessage(String message) { show(message); }

    /** An op holds every permission, any other player none. */
    public boolean hasPermission(String name) { return op; }

    public Inventory getInventory() { return inventory; }

    /**
     * Returns nothing here, unlike Bukkit, which returns the opened InventoryView.
     */
    public void openInventory(Inventory shown) {
        open = shown;
        show("opens " + shown.getTitle());
        for (int slot = 0; slot < shown.getSize(); slot++) {
            ItemStack item = shown.getItem(slot);
            if (item != null) Bukkit.print("  " + slot + " " + item.getType() + " \"" + item.getItemMeta().getDisplayName()
                    + "\" " + String.join(" | ", item.getItemMeta().getLore()));
        }
    }

    /** Host: clicks a slot of the open inventory, else of the player's own; -999 is outside any inventory. */
    public InventoryClickEvent click(int slot) {
        Inventory clicked = slot == -999 ? null : open != null ? open : inventory;
        InventoryClickEvent event = new InventoryClickEvent(this, clicked, clicked == null ? null : clicked.getItem(slot));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && event.getCurrentItem() != null) {
            clicked.setItem(slot, null);
            take(event.getCurrentItem());
        }
        return event;
    }

    /** Host: takes the material x1 out of a crafting table's result slot. */
    public void craft(Material result) {
        CraftItemEvent event = new CraftItemEvent(this, new Inventory(10, "Crafting"), new ItemStack(result));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) take(event.getCurrentItem());
    }

    /** Host: breaks a block of the material, which drops itself unless a handler turned that off. */
    public void breakBlock(Material type) {
        Block block = new Block();
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isDropItems()) block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(type));
    }

    /** Host: kills a mob whose own drop is the material; every stack left in its drops then drops. */
    public void kill(Material drop) {
        List<ItemStack> drops = new ArrayList<>(Collections.singletonList(new ItemStack(drop)));
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(() -> this, drops));
        for (ItemStack item : drops) Bukkit.getWorld("world").dropItemNaturally(new Location(), item);
    }

    public void printInventory() {
        List<String> stacks = new ArrayList<>();
        for (ItemStack item : inventory.getContents()) if (item != null) stacks.add(item.getType() + " x" + item.getAmount());
        show("inventory: " + (stacks.isEmpty() ? "empty" : String.join(", ", stacks)));
    }

    /** A host line about the player. */
    private void show(String line) { Bukkit.print("[" + name + "] " + line); }

    private void take(ItemStack item) {
        inventory.addItem(item);
        show("takes " + item.getType() + " x" + item.getAmount());
    }
}
