// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent{

	/**
	 * Public here; real Bukkit exposes only isCancelled and setCancelled.
	 */
	public boolean cancelled;
	private final Player who;
	private final Inventory inv;
	private final int slot;
	
	public InventoryClickEvent(Player who, int slot){
		this.who = who;
		this.inv = who.getOpenInventory();
		this.slot = slot;
	}
	
	public Player getWhoClicked(){
		return who;
	}
	
	public Inventory getInventory(){
		return inv;
	}
	
	public ItemStack getCurrentItem(){
		return inv.getItem(slot);
	}
	
	public void setCancelled(boolean cancelled){
		this.cancelled = cancelled;
	}
}
