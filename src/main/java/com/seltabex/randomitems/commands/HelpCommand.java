/*
 * Replies to a player with one line per name in main.commands: a slash, the name, a dash and that
 * command's description. A sender that is not a Player gets main.playerOnly() instead.
 */
package com.seltabex.randomitems.commands;

import com.seltabex.randomitems.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Lists the plugin's commands with their descriptions from plugin.yml; open to every player.
 */
public class HelpCommand implements CommandExecutor {

    private Main main;

    public HelpCommand(Main main){this.main = main;}

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
        if(!(sender instanceof Player)){
            main.playerOnly();
            return true;
        }
        Player player = (Player)sender;

        for(String name : main.commands){
            // Every listed name must be a registered command, since a null from getCommand would
            // fail on getDescription. Returning true keeps Bukkit from showing usage text.
            main.sendMessage(player, "/" + name + " - " + main.getCommand(name).getDescription());
        }
        return true;
    }
}
