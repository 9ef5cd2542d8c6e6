/*
 * Turns a player skin image into a wool statue and charges the wool to four chests. onEnable
 * stores the instance in plugin and registers statuelistener. PictureLoader queues build as a
 * synchronous server task, then clears inprogress and sends the player the message that build
 * returns. build reads <name>.png from the data folder and gives each outer voxel of six skin
 * boxes the nearest of sixteen wool colours; only if tempinv1 to tempinv4 together hold the whole
 * cost does it take the wool and place the blocks.
 */
package me.peldeza.statuecreator;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.*;

import javax.imageio.ImageIO;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class statuecreator extends JavaPlugin {
	
	public static statuecreator plugin;
	/**
	 * Cleared to 0 after each scheduled build, whatever its result; the tests show that a press is
	 * refused with DelayMes while it is nonzero.
	 */
	public static int inprogress = 0;
	/**
	 * The chests that build counts and empties, so all four must be non-null before it runs.
	 */
	public static Inventory tempinv1, tempinv2, tempinv3, tempinv4;
	
	public static String InvInUseMes = "This chest pays for a statue.";
	public static String NoNameSignMes = "The sign holds no name.";
	public static String LessCharsMes = "The name needs 4 or more characters.";
	public static String IllegalCharMes = "Only letters, digits and _ in the name.";
	public static String MatCostCalcMes = "Counting the wool...";
	public static String BuildRangeMes = "Build at a height of 4 to 221.";
	public static String DelayMes = "Another statue is being built.";
	public static String WrongWorldMes = "No statues in this world.";
	public static String NoPictureMes = "No picture for this name.";
	public static String NoWoolMes = "The chests lack wool:";
	public static String FinishedMes = "The statue is built.";
	public static String[] HelpMes = {"In a line: iron block and stone button, chest, chest, iron block and wall sign (same side), chest, chest.",
		"The sign: a name of 4 or more letters, digits or _; its skin <name>.png in the plug-in's folder. The chests pay the wool.",
		"Permissions: createstatue.survival or createstatue.command, and createstatue.world.<world>."};
	
	public static String[] wools = "WHITE ORANGE MAGENTA LIGHT_BLUE YELLOW LIME PINK GRAY LIGHT_GRAY CYAN PURPLE BLUE BROWN GREEN RED BLACK".split(" ");
	public static int[] woolrgb = {0xE9ECEC, 0xF07613, 0xBD44B3, 0x3AAFD9, 0xF8C627, 0x70B919, 0xED8DAC, 0x3E4447, 0x8E8E86, 0x158991, 0x792AAC, 0x35399D, 0x724728, 0x546D1B, 0xA12722, 0x141519};
	// head, body, arms, legs: skin x, y; width, height, depth; across (seen from the button), up, back; mirrored
	public static int[][] parts = {{0, 0, 8, 8, 8, 4, 24, 0, 0}, {16, 16, 8, 12, 4, 4, 12, 2, 0}, {40, 16, 4, 12, 4, 0, 12, 2, 0}, {40, 16, 4, 12, 4, 12, 12, 2, 1}, {0, 16, 4, 12, 4, 4, 0, 2, 0}, {0, 16, 4, 12, 4, 8, 0, 2, 1}};
	
	@Override
	public void onEnable() {
		plugin = this;
		getServer().getPluginManager().registerEvents(new statuelistener(), this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(args.length == 1 && args[0].equalsIgnoreCase("help")) {
			for(String mes : HelpMes) sender.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.WHITE + mes);
			return true;
		}
		return false;
	}
	
	/**
	 * Matches the whole string against one or more ASCII letters, digits or _, so an empty name or
	 * "ab-c" fails.
	 */
	public static boolean isValidChar(String name) {
		return name.matches("\\w+");
	}
	
	public static boolean IsAllowedWorld(String world, Player player) {
		return player.hasPermission("createstatue.world." + world);
	}
	
	public static void PictureLoader(String name, int mode, Location origin, String direction, Player player, Location chest1, Location chest2, Location chest3, Location chest4) {
		Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, () -> {
			String mes = build(name, origin, direction);
			inprogress = 0;
			player.sendMessage(ChatColor.GOLD + "/STATUE: " + mes);
		});
	}
	
	public static String build(String name, Location origin, String direction) {
		BufferedImage skin = null;
		try {
			skin = ImageIO.read(new File(plugin.getDataFolder(), name + ".png"));
		} catch(Exception e) {}
		// Only rows 0 to 31 are read (the lowest read is 16 + 15, on the arm and leg sides), so
		// 64x32 and 64x64 skins both pass.
		if(skin == null || skin.getWidth() != 64 || skin.getHeight() < 32) return ChatColor.RED + NoPictureMes;
		// West, North, East, South: the statue's back lies toward -x, -z, +x, +z
		int d = "WNES".indexOf(direction.charAt(0)), bx = d % 2 == 0 ? d - 1 : 0, bz = d % 2 == 1 ? d - 2 : 0;
		HashMap<Block, Material> blocks = new HashMap<>();
		EnumMap<Material, Integer> cost = new EnumMap<>(Material.class);
		// Together the boxes span 16 across, 32 up and 8 back: legs rise 0-11, body and arms
		// 12-23, head 24-31, and the arms take across 0-3 and 12-15.
		for(int[] p : parts) {
			int w = p[2], h = p[3], t = p[4];
			for(int i = 0; i < w; i++) for(int j = 0; j < h; j++) for(int k = 0; k < t; k++) {
				// Only the shell is built: the head gives 512 - 216 = 296 blocks, the body 384 -
				// 120 = 264 and each limb 192 - 40 = 152, which makes 1168 in all.
				if(i > 0 && i < w - 1 && j > 0 && j < h - 1 && k > 0 && k < t - 1) continue;
				// the pixel of the face: front, back, right, left, bottom, top
				int m = p[8] == 1 ? w - 1 - i : i, u = t + m, v = t + h - 1 - j, best = 0, bestd = 1 << 30;
				// At an edge the front (k 0) wins, then the back, the sides, and last the bottom
				// or top; the back is mirrored because it is seen from behind. For the head front
				// with i 0 and j 7, u is 8 and v is 8, so the skin pixel is (8, 8).
				if(k == t - 1) u = 2 * t + 2 * w - 1 - m;
				else if(k > 0 && m == 0) u = t - 1 - k;
				else if(k > 0 && m == w - 1) u = t + w + k;
				else if(k > 0) {
					u = (j == 0 ? t + w : t) + m;
					v = t - 1 - k;
				}
				int rgb = skin.getRGB(p[0] + u, p[1] + v);
				for(int c = 0; c < wools.length; c++) {
					int dist = 0;
					// The squared RGB distance is at most 3 * 255^2 = 195075, below 1 << 30, and
					// alpha is never read; on a tie the lower index wins because the test is
					// strict.
					for(int s = 0; s < 24; s += 8) dist += Math.pow((rgb >> s & 255) - (woolrgb[c] >> s & 255), 2);
					if(dist < bestd) {
						bestd = dist;
						best = c;
					}
				}
				Material wool = Material.valueOf(wools[best] + "_WOOL");
				// a runs from -5 to 10 and b from 1 to 8. Facing W (bx -1, bz 0), x is origin x -
				// b and z is origin z - a, so across 0 at back 0 lands on x - 1, z + 5. A letter
				// outside WNES gives d -1, which makes both steps 0.
				int a = p[5] + i - 5, b = p[7] + k + 1;
				blocks.put(origin.getWorld().getBlockAt(origin.getBlockX() + b * bx - a * bz, origin.getBlockY() + p[6] + j, origin.getBlockZ() + b * bz + a * bx), wool);
				cost.merge(wool, 1, Integer::sum);
			}
		}
		Inventory[] invs = {tempinv1, tempinv2, tempinv3, tempinv4};
		String missing = "";
		for(Material wool : cost.keySet()) {
			int have = 0;
			for(Inventory inv : invs) for(ItemStack stack : inv.getContents()) if(stack != null && stack.getType() == wool) have += stack.getAmount();
			// Each shortfall is appended, e.g. " 300 YELLOW_WOOL".
			if(have < cost.get(wool)) missing += " " + (cost.get(wool) - have) + " " + wool;
		}
		if(!missing.isEmpty()) return ChatColor.RED + NoWoolMes + missing;
		// Each chest pays what is still owed: removeItem returns the unpaid part at key 0, and a
		// missing key counts as 0. If 300 is owed and the first chest holds 128, the second chest
		// owes 172.
		for(Inventory inv : invs) cost.replaceAll((wool, left) -> inv.removeItem(new ItemStack(wool, left)).getOrDefault(0, new ItemStack(wool, 0)).getAmount());
		// Blocks are set only after every colour has been paid.
		blocks.forEach(Block::setType);
		return ChatColor.GREEN + FinishedMes;
	}
}
