// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends org.bukkit.event.Event {
	Player player;
	Action action;
	Block clicked;
	/**
	 * Takes no held item or block face, unlike Bukkit's constructor, which needs both; in this
	 * stub cancelling comes from Event, not from Bukkit's Cancellable.
	 */
	public PlayerInteractEvent(Player player, Action action, Block clicked) { this.player = player; this.action = action; this.clicked = clicked; }
	public Player getPlayer() { return player; }
	public Action getAction() { return action; }
	public Block getClickedBlock() { return clicked; }
}
