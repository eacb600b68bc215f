// Stand-in for the Bukkit API and server: a dropped item is printed.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
    /**
     * Returns nothing here, unlike Bukkit, which returns the dropped Item entity.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        Bukkit.print("dropped " + item.getType() + " x" + item.getAmount());
    }
}
