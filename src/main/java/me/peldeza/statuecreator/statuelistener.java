/*
 * Lets a player start a statue build by right-clicking a stone button next to a layout of two iron
 * blocks, four chests and a wall sign, and locks those chests while a build runs. The interact
 * handler finds the layout's direction and checks the sign's first line as the statue name. If no
 * build is running, it stores the four chest inventories in statuecreator's static tempinv fields,
 * sets statuecreator.inprogress to 1 and calls PictureLoader. While inprogress is 1, the click
 * handler cancels any click in one of those stored inventories.
 */
package me.peldeza.statuecreator;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;

public class statuelistener implements Listener {
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onInventoryClick(InventoryClickEvent e) {
		
		Inventory inv = e.getClickedInventory();
		// a double chest: look at its stored half
		if(inv instanceof DoubleChestInventory) {
			// A double-chest view matches none of the stored single-chest inventories, so the half
			// that matches is used. If the left half is not stored, the right half is used even
			// when it is not stored either, and the equality checks below then find nothing.
			Inventory left = ((DoubleChestInventory) inv).getLeftSide();
			inv = java.util.Arrays.asList(statuecreator.tempinv1, statuecreator.tempinv2, statuecreator.tempinv3, statuecreator.tempinv4).contains(left) ? left : ((DoubleChestInventory) inv).getRightSide();
		}
		// The cast assumes every clicker is a Player.
		Player p = (Player) e.getWhoClicked();
		// clicks outside of any inventory have no clicked inventory
		if(statuecreator.inprogress == 1 && inv != null && inv.getType() == InventoryType.CHEST) {
			// Each of the four branches does the same three things: warn the player, cancel the
			// click and stop.
			if(inv.equals(statuecreator.tempinv1)) {
				p.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.InvInUseMes);
				e.setCancelled(true);
				return;
			} else if(inv.equals(statuecreator.tempinv2)) {
				p.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.InvInUseMes);
				e.setCancelled(true);
				return;
			} else if(inv.equals(statuecreator.tempinv3)) {
				p.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.InvInUseMes);
				e.setCancelled(true);
				return;
			} else if(inv.equals(statuecreator.tempinv4)) {
				p.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.InvInUseMes);
				e.setCancelled(true);
				return;
			}
		}
	}

	@EventHandler(priority=EventPriority.NORMAL)
	public void onPlayerInteract(PlayerInteractEvent e) {	
		Action action = e.getAction();
		
		// An interaction that another listener already cancelled is ignored.
		if (e.isCancelled()) {
			return;
		}
		
		// If the player rightclicks
		if(action == Action.RIGHT_CLICK_BLOCK) {
			// Only a right-click on a stone button starts the layout check.
			if(e.getClickedBlock().getType() == Material.STONE_BUTTON) { // is it a stone Buttom?
				Player player = e.getPlayer();
				// Either permission allows a build.
				if(player.hasPermission("createstatue.survival") || player.hasPermission("createstatue.command")) {
					
					// "leer" marks that no complete layout was found. It is replaced by a
					// direction only when every block of one branch matches.
					String direction = "leer";
					Block b = e.getClickedBlock();
					Location bl = b.getLocation();
					World bw = bl.getWorld();
					
					String wn = bw.getName();
					int x = bl.getBlockX();
					int y = bl.getBlockY();
					int z = bl.getBlockZ();
					
					Block chest1 = null;
					Block chest2 = null;
					Block chest3 = null;
					Block chest4 = null;
					Block sign = null;
					Block iron2 = null;
					Block ausgangspos = null;
					// Check the four neighbours of the button; the first iron block found decides the direction
					Block ironw = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z);
					Block ironn = Bukkit.getServer().getWorld("" + wn).getBlockAt(x, y, z-1);
					Block irone = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z);
					Block irons = Bukkit.getServer().getWorld("" + wn).getBlockAt(x, y, z+1);
					
					// Only the first neighbour that is iron is tried, so a broken layout on that
					// side is not rescued by a complete one on another side. Example facing West
					// with the button at (10,64,20): iron at (9,64,20) and (9,64,17), chests at
					// (9,64,19), (9,64,18), (9,64,16) and (9,64,15), and the sign at (10,64,17).
					if(ironw.getType() == Material.IRON_BLOCK) { // Looking West
						iron2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z-3); // just a test block
						if(iron2.getType() == Material.IRON_BLOCK){
							chest1 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z-1);
							chest2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z-2);
							chest3 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z-4);
							chest4 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z-5);
							if(chest1.getType() == Material.CHEST && chest2.getType() == Material.CHEST && chest3.getType() == Material.CHEST && chest4.getType() == Material.CHEST) {
								sign = Bukkit.getServer().getWorld("" + wn).getBlockAt(x, y, z-3);
								if(sign.getType() == Material.WALL_SIGN) {
									// The iron block touching the button becomes the origin passed
									// to PictureLoader.
									ausgangspos = ironw;
									direction = "West";
								}
							}
						}
					}
					else if(ironn.getType() == Material.IRON_BLOCK) { // Looking North
						// The same pattern turned to run along +x: the second iron block is three
						// blocks away, with two chests on each side of it and the sign on the
						// button's row.
						iron2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+3, y, z-1); // just a test block
						if(iron2.getType() == Material.IRON_BLOCK){
							chest1 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z-1);
							chest2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+2, y, z-1);
							chest3 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+4, y, z-1);
							chest4 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+5, y, z-1);
							if(chest1.getType() == Material.CHEST && chest2.getType() == Material.CHEST && chest3.getType() == Material.CHEST && chest4.getType() == Material.CHEST) {
								sign = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+3, y, z);
								if(sign.getType() == Material.WALL_SIGN) {
									ausgangspos = ironn;
									direction = "North";
								}
							}
						}
					}
					else if(irone.getType() == Material.IRON_BLOCK) { // Looking East
						// The West pattern mirrored to run along +z.
						iron2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z+3); // just a test block
						if(iron2.getType() == Material.IRON_BLOCK){
							chest1 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z+1);
							chest2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z+2);
							chest3 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z+4);
							chest4 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x+1, y, z+5);
							if(chest1.getType() == Material.CHEST && chest2.getType() == Material.CHEST && chest3.getType() == Material.CHEST && chest4.getType() == Material.CHEST) {
								sign = Bukkit.getServer().getWorld("" + wn).getBlockAt(x, y, z+3);
								if(sign.getType() == Material.WALL_SIGN) {
									ausgangspos = irone;
									direction = "East";
								}
							}
						}
					}
					else if(irons.getType() == Material.IRON_BLOCK) { // Looking South
						// The North pattern mirrored to run along -x.
						iron2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-3, y, z+1); // just a test block
						if(iron2.getType() == Material.IRON_BLOCK){
							chest1 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-1, y, z+1);
							chest2 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-2, y, z+1);
							chest3 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-4, y, z+1);
							chest4 = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-5, y, z+1);
							if(chest1.getType() == Material.CHEST && chest2.getType() == Material.CHEST && chest3.getType() == Material.CHEST && chest4.getType() == Material.CHEST) {
								sign = Bukkit.getServer().getWorld("" + wn).getBlockAt(x-3, y, z);
								if(sign.getType() == Material.WALL_SIGN) {
									ausgangspos = irons;
									direction = "South";
								}
							}
						}
					}
					
					
					if(!direction.equalsIgnoreCase("leer")){ // A complete structure was found
						// The world name is checked against the worlds statuecreator allows for
						// this player.
						if(statuecreator.IsAllowedWorld(wn, player)) {
							
							Sign signstate = (Sign) sign.getState();
							String signname = signstate.getLine(0);
							
							// The name checks run in order: null, empty, shorter than four
							// characters, then illegal characters. For example, "Bob" fails the
							// length check with LessCharsMes.
							if(signname == null) {
								player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.NoNameSignMes + " (/statue help)");
								return;
							} else if(signname.equalsIgnoreCase("")) {
								player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.NoNameSignMes + " (/statue help)");
								return;
							} else if(signname.length() < 4) {
								player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.LessCharsMes + " (/statue help)");
								return;
							} else if(!statuecreator.isValidChar(signname)) {
								player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.IllegalCharMes + " (/statue help)");
								return;
							}
							
							
							// inprogress is 0 when idle and 1 while a build runs. Any other value
							// falls through without a message.
							if(statuecreator.inprogress == 0) { // check if another statue building
								
								// The button's y must be from 4 to 221 inclusive. For example, y =
								// 3 or y = 222 gets BuildRangeMes.
								if (y > 3 && y < 222) { // only build within the allowed height range
									
							        // getBlockInventory returns each chest block's own inventory
							        // even inside a double chest. These are the single halves that
							        // onInventoryClick compares against.
							        statuecreator.tempinv1 = ((Chest) chest1.getState()).getBlockInventory();
							        statuecreator.tempinv2 = ((Chest) chest2.getState()).getBlockInventory();
							        statuecreator.tempinv3 = ((Chest) chest3.getState()).getBlockInventory();
							        statuecreator.tempinv4 = ((Chest) chest4.getState()).getBlockInventory();
							        
									// The flag is set before PictureLoader is called, so the
									// stored chests are already locked when loading begins.
									statuecreator.inprogress = 1; 
									// The 0 argument and the four chest locations go to
									// PictureLoader together with the name, origin, direction and
									// player.
									statuecreator.PictureLoader(signname, 0, ausgangspos.getLocation(), direction, player, chest1.getLocation(), chest2.getLocation(), chest3.getLocation(), chest4.getLocation());
									
									player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.WHITE + statuecreator.MatCostCalcMes);
									
								} else {
									player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.BuildRangeMes);
								}
								return;
							} else if(statuecreator.inprogress == 1) { // if yes
								// A second build request made while one runs is refused, and the
								// stored inventories are not replaced.
								player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.DelayMes);
								return;
							}
							
						} else {
							// The rejected world's name is shown to help the player.
							player.sendMessage(ChatColor.GOLD + "/STATUE: " + ChatColor.RED + statuecreator.WrongWorldMes + " (World: " + wn + ")");
							return;
						}
					
					}
				}
			}
		}
	}
	
}
