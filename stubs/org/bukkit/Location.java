// Stand-in for the Bukkit API: the stand-in drops every item alike.
package org.bukkit;

public class Location {
}
