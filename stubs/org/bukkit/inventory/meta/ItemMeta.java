// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

public class ItemMeta {
    private String displayName;
    private List<String> lore = new ArrayList<>();

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String name) { displayName = name; }

    /**
     * Empty list when unset, where Bukkit gives null.
     */
    public List<String> getLore() { return lore; }

    public void setLore(List<String> lore) { this.lore = lore; }
}
