// Stand-in for the Bukkit API.
package org.bukkit.command;

public abstract class Command {
    private final String description;

    protected Command(String description) { this.description = description; }

    public String getDescription() { return description; }
}
