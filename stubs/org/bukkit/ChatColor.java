// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GOLD, GREEN, RED, WHITE;
	public String toString() { return ""; }
}
