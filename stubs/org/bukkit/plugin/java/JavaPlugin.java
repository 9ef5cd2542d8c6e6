// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.*;
import org.bukkit.command.*;

public abstract class JavaPlugin implements org.bukkit.plugin.Plugin {
	public String name;
	public void onEnable() {}
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
	public Server getServer() { return Bukkit.getServer(); }
	/**
	 * Built from the public name field, which must be set first, unlike Bukkit, where the plugin
	 * loader sets the data folder.
	 */
	public File getDataFolder() { return new File("plugins", name); }
}
