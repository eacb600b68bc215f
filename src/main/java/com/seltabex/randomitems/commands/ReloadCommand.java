/*
 * Uses the same two gates as the menu command, each answered through main and ending in true. A
 * permitted player then has the config and the material list reloaded and is told so.
 */
package com.seltabex.randomitems.commands;

import com.seltabex.randomitems.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Reloads config.yml and the material list for a player holding randomitems.reload.
 */
public class ReloadCommand implements CommandExecutor {

    private Main main;

    public ReloadCommand(Main main){this.main = main;}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player)){
            main.playerOnly();
            return true;
        }
        Player player = (Player)sender;

        if(!player.hasPermission("randomitems.reload")){
            main.permissionMissing(player);
            return true;
        }
        // Rereading the file first lets getMaterialList rebuild main.materials from the edited
        // items list; the reload test expects [APPLE] once the file changes from DIAMOND.
        main.reloadConfig();
        main.getMaterialList();
        main.sendMessage(player, "Config reloaded!");
        return true;
    }
}
