/*
 * Checks the sender in two steps before calling main.applyMenuUI: anything but a Player gets
 * main.playerOnly(), and a player without the permission gets main.permissionMissing(player). Each
 * path returns true, so Bukkit never answers with the command's usage text.
 */
package com.seltabex.randomitems.commands;

import com.seltabex.randomitems.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Opens the toggle menu for a player holding randomitems.menu.
 */
public class MenuCommand implements CommandExecutor {

    private Main main;

    public MenuCommand(Main main){this.main = main;}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player)){
            main.playerOnly();
            return true;
        }
        Player player = (Player)sender;

        if(!player.hasPermission("randomitems.menu")){
            main.permissionMissing(player);
            return true;
        }
        main.applyMenuUI(player);
        return true;
    }
}
