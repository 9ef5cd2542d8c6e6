// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	ItemStack[] contents = new ItemStack[27];
	/**
	 * Always CHEST, unlike Bukkit, which reports the real inventory type.
	 */
	public InventoryType getType() { return InventoryType.CHEST; }
	public ItemStack[] getContents() { return contents; }
	public void setItem(int index, ItemStack item) { contents[index] = item; }
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for(int i = 0; i < items.length; i++) {
			int amount = items[i].amount;
			for(ItemStack stack : contents) if(stack != null && stack.type == items[i].type) {
				int taken = Math.min(amount, stack.amount);
				// A stack emptied here keeps its slot with amount 0, unlike Bukkit, which clears
				// the slot; leftovers are still keyed by argument index, as in Bukkit.
				stack.amount -= taken;
				amount -= taken;
			}
			if(amount > 0) left.put(i, new ItemStack(items[i].type, amount));
		}
		return left;
	}
}
