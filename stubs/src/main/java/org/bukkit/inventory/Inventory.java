// Stand-in for the Bukkit API.
package org.bukkit.inventory;

/**
 * An interface in real Bukkit; here a plain array.
 */
public class Inventory{

	private final ItemStack[] items;
	private final String name;
	
	public Inventory(int size, String name){
		this.items = new ItemStack[size];
		this.name = name;
	}
	
	public String getName(){
		return name;
	}
	
	public ItemStack getItem(int slot){
		return items[slot];
	}
	
	public void setItem(int slot, ItemStack item){
		items[slot] = item;
	}
	
	public String toString(){
		String s = name;
		for(int i = 0; i < items.length; i++) if(items[i] != null) s += "\n " + i + ": " + items[i];
		return s;
	}
}
