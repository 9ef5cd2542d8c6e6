// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class DoubleChestInventory extends Inventory {
	Inventory left, right;
	/**
	 * Its own contents stay a separate empty 27-slot array, unlike Bukkit, where a double chest's
	 * contents join both halves.
	 */
	public DoubleChestInventory(Inventory left, Inventory right) { this.left = left; this.right = right; }
	public Inventory getLeftSide() { return left; }
	public Inventory getRightSide() { return right; }
}
