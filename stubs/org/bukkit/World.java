// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.block.Block;

public class World {
	String name;
	java.util.HashMap<String, Block> blocks = new java.util.HashMap<>();
	public World(String name) { this.name = name; }
	public String getName() { return name; }
	/**
	 * The same Block object comes back for each position; Bukkit makes no such promise.
	 */
	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(new Location(this, x, y, z))); }
}
