// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;

public class BukkitScheduler {
	ArrayList<Runnable> tasks = new ArrayList<>();
	public int scheduleSyncDelayedTask(org.bukkit.plugin.Plugin plugin, Runnable task) { tasks.add(task); return tasks.size(); }
	// a server tick
	public void tick() {
		while(!tasks.isEmpty()) tasks.remove(0).run();
	}
}
