// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] contents;
    private final String title;

    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return contents.length; }

    public String getTitle() { return title; }

    public ItemStack getItem(int index) { return contents[index]; }

    public void setItem(int index, ItemStack item) { contents[index] = item; }

    public ItemStack[] getContents() { return contents.clone(); }

    /** Tops up stacks of the same material to 64, then fills empty slots; returns what did not fit, by argument. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            Material type = items[i].getType();
            int amount = items[i].getAmount();
            for (int pass = 0; pass < 2; pass++) {
                for (int slot = 0; slot < contents.length && amount > 0; slot++) {
                    if (pass == 1 && contents[slot] == null) contents[slot] = new ItemStack(type, 0);
                    if (contents[slot] == null || contents[slot].getType() != type) continue;
                    // Every material stacks to 64 here, where Bukkit uses each material's own
                    // limit, such as 16 or 1.
                    int added = Math.min(amount, 64 - contents[slot].getAmount());
                    contents[slot].setAmount(contents[slot].getAmount() + added);
                    amount -= added;
                }
            }
            if (amount > 0) left.put(i, new ItemStack(type, amount));
        }
        return left;
    }
}
