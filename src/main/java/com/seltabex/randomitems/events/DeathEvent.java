package com.seltabex.randomitems.events;

import com.seltabex.randomitems.Main;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Replaces the drops of every dying mob with one random material while random mob drops are on.
 */
public class DeathEvent implements Listener {

    private Main main;

    public DeathEvent(Main main){this.main = main;}

    @EventHandler
    public void onDeath(EntityDeathEvent e){
        // Null when no player killed the mob; the drops are still replaced.
        Player killer = e.getEntity().getKiller();

        // Skipped on an empty list, where nextInt(0) would throw; mobs then keep their own drops.
        if(main.randomMobDrops && !main.materials.isEmpty()){
            int random = new Random().nextInt(main.materials.size());
            Material mat = main.materials.get(random);

            // Only a player who killed the mob can be told.
            if(main.debug && killer != null){
                main.sendMessage(killer, String.valueOf(mat));
            }

            // Clearing first replaces every drop, e.g. rotten flesh becomes one DIAMOND; dropped
            // experience is not touched.
            e.getDrops().clear();
            e.getDrops().add(new ItemStack(mat, 1));
        }
    }
}
