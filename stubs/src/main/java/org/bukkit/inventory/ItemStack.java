// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack{

	private final int id;
	private String name;
	private List<String> lore;
	
	/**
	 * Amount and data are dropped here; real Bukkit keeps both.
	 */
	public ItemStack(int id, int amount, short data){
		this.id = id;
	}
	
	public boolean hasItemMeta(){
		return name != null;
	}
	
	public ItemMeta getItemMeta(){
		ItemMeta m = new ItemMeta();
		m.setDisplayName(name);
		if(lore != null) m.setLore(lore);
		return m;
	}
	
	public void setItemMeta(ItemMeta m){
		name = m.getDisplayName();
		lore = m.getLore();
	}
	
	public String toString(){
		return id + " " + name + " " + lore;
	}
}
