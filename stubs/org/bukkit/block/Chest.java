// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	Inventory inventory = new Inventory();
	public Inventory getBlockInventory() { return inventory; }
}
