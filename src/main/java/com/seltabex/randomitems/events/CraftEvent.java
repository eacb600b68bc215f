/*
 * Swaps each craft's output for one unit of a material picked at random from the plugin's shared
 * materials list, but only while random crafting is on. In debug mode the chosen material's name
 * is also sent to the crafting player.
 */
package com.seltabex.randomitems.events;

import com.seltabex.randomitems.Main;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.inventory.ItemStack;

public class CraftEvent implements Listener {

    private Main main;

    public CraftEvent(Main main){this.main = main;}

    @EventHandler
    public void onCraft(CraftItemEvent e){
        Player player = (Player)e.getWhoClicked();

        if(main.randomCrafting && !main.materials.isEmpty()){
            // materials is checked above, since nextInt throws on a zero bound.
            int random = new Random().nextInt(main.materials.size());
            Material mat = main.materials.get(random);

            if(main.debug){
                main.sendMessage(player, String.valueOf(mat));
            }

            // This replaces the item in the result slot, so the recipe's own output is not handed
            // over.
            e.setCurrentItem(new ItemStack(mat, 1));
        }
    }
}
