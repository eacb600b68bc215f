// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
    public World getWorld() { return Bukkit.getWorld("world"); }

    public Location getLocation() { return new Location(); }
}
