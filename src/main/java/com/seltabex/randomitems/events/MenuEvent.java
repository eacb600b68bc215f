/*
 * Turns clicks in the plugin's menu inventory into toggles of shared flags on the plugin object,
 * with one flag per icon type: dispenser, workbench, diamond pickaxe, diamond sword and command.
 * Each toggle flips its flag, tells the player the new state and redraws the menu through
 * applyMenuUI so the icons match. All toggles except the command one also write the new flag value
 * into the config and save it.
 */
package com.seltabex.randomitems.events;

import com.seltabex.randomitems.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuEvent implements Listener {

    private Main main;

    public MenuEvent(Main main){this.main = main;}

    @EventHandler
    public void onClick(InventoryClickEvent e){
        Player player = (Player)e.getWhoClicked();

        // Clicks outside of any inventory have no clicked inventory
        if(e.getClickedInventory() == null){return;}

        // The title is compared after translating '&' codes, so a title stored with '&' codes
        // still matches a prefix built from ChatColor values. Clicks in any other inventory are
        // ignored.
        if(ChatColor.translateAlternateColorCodes('&',e.getClickedInventory().getTitle()).equals(main.prefix + ChatColor.WHITE + "Menu")){
            // Empty slots return early. Any other click in the menu is cancelled so items cannot
            // be taken or moved, even ones that match no case below.
            if(e.getCurrentItem() == null){return;}else{
                e.setCancelled(true);

                switch (e.getCurrentItem().getType()){
                    case DISPENSER:
                            // Enabling starts the item generator and disabling stops it, so the
                            // generator follows the flag and the saved config value.
                            main.randomGenerator = !main.randomGenerator;

                        if(main.randomGenerator){
                            main.sendMessage(player, "Random Generator enabled!");
                            main.getConfig().set("randomGenerator", true);

                            main.startItemGenerator();
                        }else{
                            main.sendMessage(player, "Random Generator disabled!");
                            main.getConfig().set("randomGenerator", false);

                            main.stopItemGenerator();
                        }

                        main.saveConfig();
                        // The menu is redrawn after the save so that it shows the flipped state.
                        main.applyMenuUI(player);

                        break;
                    case WORKBENCH:
                            // CraftEvent reads this flag and replaces crafted results only while
                            // it is true.
                            main.randomCrafting = !main.randomCrafting;

                        if(main.randomCrafting){
                            main.sendMessage(player, "Random Crafting enabled!");
                            main.getConfig().set("randomCrafting", true);
                        }else{
                            main.sendMessage(player, "Random Crafting disabled!");
                            main.getConfig().set("randomCrafting", false);
                        }

                        main.saveConfig();
                        main.applyMenuUI(player);

                        break;
                    case DIAMOND_PICKAXE:
                        main.randomBreaking = !main.randomBreaking;

                        if(main.randomBreaking){
                            main.sendMessage(player, "Random Breaking enabled!");
                            main.getConfig().set("randomBreaking", true);
                        }else{
                            main.sendMessage(player, "Random Breaking disabled!");
                            main.getConfig().set("randomBreaking", false);
                        }

                        main.saveConfig();
                        main.applyMenuUI(player);

                        break;
                    case DIAMOND_SWORD:
                        main.randomMobDrops = !main.randomMobDrops;

                        if(main.randomMobDrops){
                            main.sendMessage(player, "Random Mob Drops enabled!");
                            main.getConfig().set("randomMobDrops", true);
                        }else{
                            main.sendMessage(player, "Random Mob Drops disabled!");
                            main.getConfig().set("randomMobDrops", false);
                        }

                        main.saveConfig();
                        main.applyMenuUI(player);

                        break;
                    case COMMAND:
                        // Unlike the other toggles, debug is not written to the config. While it
                        // is on, CraftEvent also sends each randomly chosen material to the
                        // player.
                        main.debug = !main.debug;

                        if(main.debug){
                            main.sendMessage(player, "Debug mode enabled!");
                        }else{
                            main.sendMessage(player, "Debug mode disabled!");
                        }

                        main.applyMenuUI(player);

                        break;
                }
            }
        }
    }
}
