// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class CraftItemEvent extends InventoryClickEvent {
    /**
     * No recipe is kept, unlike Bukkit's event.
     */
    public CraftItemEvent(HumanEntity whoClicked, Inventory crafting, ItemStack result) { super(whoClicked, crafting, result); }
}
