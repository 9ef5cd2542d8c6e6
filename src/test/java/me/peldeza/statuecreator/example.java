/*
 * Drives the plugin without a server: enable names and enables it and grants the build and world
 * permissions. press lays the trigger row, writes the name on the sign, right-clicks the button
 * and runs the queued build. main does this at height 64 with 64 items in each chest slot.
 */
package me.peldeza.statuecreator;

import org.bukkit.*;
import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

// The server's part. Argument: the sign's name.
public class example {
	public static Server server = Bukkit.getServer();
	public static World world = server.getWorld("world");
	public static Player player = new Player();

	public static void main(String[] args) throws Exception {
		enable();
		press(args[0], 64, 64);
	}

	public static void enable() {
		statuecreator plugin = new statuecreator();
		plugin.name = "statuecreator";
		plugin.onEnable();
		player.permissions.addAll(java.util.Arrays.asList("createstatue.survival", "createstatue.world.world"));
	}

	// the row at x 0, z 0 to -5; button and sign at x 1
	public static void press(String name, int amount, int y) throws Exception {
		for(int i = 0; i < 6; i++) {
			world.getBlockAt(0, y, -i).setType(i % 3 == 0 ? Material.IRON_BLOCK : Material.CHEST);
			// Only the four chests, at z -1, -2, -4 and -5, get items, 27 slots each.
			for(int slot = 0; slot < 27 && i % 3 > 0; slot++) ((Chest) world.getBlockAt(0, y, -i).getState()).getBlockInventory().setItem(slot, new ItemStack(Material.values()[slot % 16], amount));
		}
		world.getBlockAt(1, y, 0).setType(Material.STONE_BUTTON);
		world.getBlockAt(1, y, -3).setType(Material.WALL_SIGN);
		((Sign) world.getBlockAt(1, y, -3).getState()).setLine(0, name);
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, world.getBlockAt(1, y, 0)));
		// Runs every queued task, so the scheduled build finishes before press returns.
		server.getScheduler().tick();
	}
}
