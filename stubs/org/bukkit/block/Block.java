// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	Location location;
	Material type = Material.AIR;
	BlockState state = new BlockState();
	public Block(Location location) { this.location = location; }
	public Location getLocation() { return location; }
	public Material getType() { return type; }
	/**
	 * Returns the live state, so Sign.setLine takes effect at once, unlike Bukkit, where getState
	 * is a snapshot until update() is called.
	 */
	public BlockState getState() { return state; }
	public void setType(Material type) {
		this.type = type;
		state = type == Material.CHEST ? new Chest() : type == Material.WALL_SIGN ? new Sign() : new BlockState();
	}
}
