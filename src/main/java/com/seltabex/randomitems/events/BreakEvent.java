/*
 * On each block break, reads Main's randomBreaking and materials, plus debug for a message to the
 * breaker. When active, it picks an index uniformly with a fresh Random, turns off the block's
 * normal drops and drops one item of the picked material at the block.
 */
package com.seltabex.randomitems.events;

import com.seltabex.randomitems.Main;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces the drop of every broken block with one random material while random breaking is on.
 */
public class BreakEvent implements Listener {

    private Main main;

    public BreakEvent(Main main){this.main = main;}

    @EventHandler
    public void onBreak(BlockBreakEvent e){
        Player player = e.getPlayer();

        // An empty list is skipped because nextInt(0) throws; the block then drops as usual.
        if(main.randomBreaking && !main.materials.isEmpty()){
            int random = new Random().nextInt(main.materials.size());
            Material mat = main.materials.get(random);

            if(main.debug){
                main.sendMessage(player, String.valueOf(mat));
            }

            Block block = e.getBlock();
            // Without this the block's own drop would come too; e.g. STONE with items [DIAMOND]
            // yields only DIAMOND x1.
            e.setDropItems(false);
            block.getWorld().dropItemNaturally(block.getLocation(), new ItemStack(mat, 1));
        }
    }
}
