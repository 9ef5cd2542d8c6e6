// Stand-in for the Bukkit API.
package org.bukkit.block;

public class Chest extends BlockState {
	org.bukkit.inventory.Inventory inventory = new org.bukkit.inventory.Inventory();
	public org.bukkit.inventory.Inventory getBlockInventory() { return inventory; }
}
