// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	java.util.HashMap<String, World> worlds = new java.util.HashMap<>();
	PluginManager plugins = new PluginManager();
	BukkitScheduler scheduler = new BukkitScheduler();
	/**
	 * An unknown name creates a new empty world here, unlike Bukkit, which returns null for a
	 * world that is not loaded.
	 */
	public World getWorld(String name) { return worlds.computeIfAbsent(name, World::new); }
	public PluginManager getPluginManager() { return plugins; }
	public BukkitScheduler getScheduler() { return scheduler; }
}
