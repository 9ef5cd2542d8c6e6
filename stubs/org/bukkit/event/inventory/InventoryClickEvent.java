// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent extends org.bukkit.event.Event {
	HumanEntity who;
	Inventory clicked;
	/**
	 * Built from just the clicker and the clicked inventory, unlike Bukkit, whose event takes an
	 * inventory view, slot type, slot and click.
	 */
	public InventoryClickEvent(HumanEntity who, Inventory clicked) { this.who = who; this.clicked = clicked; }
	public HumanEntity getWhoClicked() { return who; }
	public Inventory getClickedInventory() { return clicked; }
}
