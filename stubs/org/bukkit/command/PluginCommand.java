// Stand-in for the Bukkit API.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String description) { super(description); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Null until setExecutor is called; Bukkit defaults to the owning plugin.
     */
    public CommandExecutor getExecutor() { return executor; }
}
