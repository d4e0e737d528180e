// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender{

	private Inventory open;
	
	public Player(String name){
		super(name, false);
	}
	
	public void openInventory(Inventory inv){
		open = inv;
		System.out.println(name + " opens " + inv);
	}
	
	/**
	 * Real Bukkit returns an InventoryView instead.
	 */
	public Inventory getOpenInventory(){
		return open;
	}
}
