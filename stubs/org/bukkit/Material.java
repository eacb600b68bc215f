// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    APPLE, BREAD, COMMAND, DIAMOND, DIAMOND_PICKAXE, DIAMOND_SWORD, DISPENSER, GOLD_INGOT, IRON_INGOT, ROTTEN_FLESH,
    STICK, STONE, WORKBENCH;

    /** The material of exactly this name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) if (material.name().equals(name)) return material;
        return null;
    }
}
