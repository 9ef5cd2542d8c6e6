/*
 * Runs example's scenario and checks the wool left, three statue blocks and the player's messages
 * for a build, each refusal, the chest lock and help. All the tests share example's static world,
 * player and message list, and start enables the plugin once.
 */
package me.peldeza.statuecreator;

import static me.peldeza.statuecreator.example.*;
import static me.peldeza.statuecreator.statuecreator.*;
import static org.junit.Assert.*;
import org.bukkit.block.Chest;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.junit.*;

public class statuecreatorTest {
	@BeforeClass
	public static void start() {
		enable();
	}

	String told(int back) {
		// back 1 is the newest message; 9 drops "/STATUE: ", since ChatColor prints nothing in the
		// stubs.
		return player.messages.get(player.messages.size() - back).substring(9);
	}

	// the chests' wool; the statue's face, back, arm's side
	String row(int y) {
		int n = 0;
		for(int i : new int[] {1, 2, 4, 5}) for(ItemStack s : ((Chest) world.getBlockAt(0, y, -i).getState()).getBlockInventory().getContents()) n += s == null ? 0 : s.getAmount();
		return n + " " + world.getBlockAt(-1, y + 31, -2).getType() + world.getBlockAt(-6, y + 16, 0).getType() + world.getBlockAt(-4, y + 16, 5).getType();
	}

	@Test
	public void build() throws Exception {
		press("Sample", 64, 64);
		// 108 slots of 64 items less the 1168 shell blocks; told(2) is the counting message sent
		// before the finish.
		assertEquals(108 * 64 - 1168 + " YELLOW_WOOLPURPLE_WOOLLIME_WOOL0" + MatCostCalcMes + FinishedMes, row(64) + inprogress + told(2) + told(1));
	}

	void refused(String name, int amount, int y, String mes) throws Exception {
		press(name, amount, y);
		// A refusal leaves all the wool and sets no statue block.
		assertEquals(108 * amount + " AIRAIRAIR" + mes, row(y) + told(1).substring(0, mes.length()));
	}

	@Test
	public void refusals() throws Exception {
		refused("", 64, 100, NoNameSignMes);
		refused("abc", 64, 100, LessCharsMes);
		refused("ab-c", 64, 100, IllegalCharMes);
		refused("Sample", 64, 3, BuildRangeMes);
		refused("Nobody", 64, 100, NoPictureMes);
		// Two items per slot leave yellow 300 short.
		refused("Sample", 2, 100, NoWoolMes + " 300 YELLOW_WOOL");
		inprogress = 1;
		refused("Sample", 64, 100, DelayMes);
		inprogress = 0;
		player.permissions.remove("createstatue.world.world");
		refused("Sample", 64, 100, WrongWorldMes);
		player.permissions.add("createstatue.world.world");
	}

	@Test
	public void lock() throws Exception {
		inprogress = 1;
		// tempinv3 is the right half of the clicked double chest, so only that click is cancelled.
		InventoryClickEvent stored = new InventoryClickEvent(player, new DoubleChestInventory(new Inventory(), tempinv3 = new Inventory())), other = new InventoryClickEvent(player, new Inventory());
		server.getPluginManager().callEvent(stored);
		server.getPluginManager().callEvent(other);
		inprogress = 0;
		assertTrue(stored.isCancelled() && !other.isCancelled() && told(1).equals(InvInUseMes));
	}

	@Test
	public void help() {
		assertTrue(plugin.onCommand(player, new org.bukkit.command.Command(), "statue", new String[] {"help"}) && told(1).contains("createstatue.world.<world>"));
	}
}
