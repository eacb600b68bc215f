// Stand-in for the Bukkit server's console: reads a line at a time.
package org.bukkit;

import java.io.*;
import org.bukkit.entity.Player;

public class Console {
    public static void main(String[] args) throws Exception {
        Bukkit.load(new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("stop"); ) {
            String[] words = line.split("\\s+");
            try {
                if (line.startsWith("/")) Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line.substring(1));
                else if (words[0].equals("join")) Bukkit.join(words[1], words.length > 2 && words[2].equals("op"));
                else if (words[0].equals("wait")) Bukkit.getScheduler().tick(Integer.parseInt(words[1]));
                else if (!line.isEmpty()) {
                    Player player = Bukkit.getPlayer(words[0]);
                    String action = words[1];
                    if (action.startsWith("/")) Bukkit.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
                    else if (action.equals("click")) player.click(Integer.parseInt(words[2]));
                    else if (action.equals("craft")) player.craft(Material.valueOf(words[2]));
                    else if (action.equals("break")) player.breakBlock(Material.valueOf(words[2]));
                    else if (action.equals("kill")) player.kill(Material.valueOf(words[2]));
                    else if (action.equals("inv")) player.printInventory();
                    else System.out.println("Unknown line: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        Bukkit.stop();
    }
}
