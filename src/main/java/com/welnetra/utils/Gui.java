/*
 * Builds a one-item stack from a numeric id and data value, names it, sets its lore and puts it
 * into the given inventory slot.
 */
package com.welnetra.utils;

import java.util.List;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Gui{

	public static void setItem(int id, int data, String name, List<String> lore, int slot, Inventory inv){
		ItemStack item = new ItemStack(id, 1, (short)data);
		ItemMeta m = item.getItemMeta();
		m.setDisplayName(name);
		m.setLore(lore);
		item.setItemMeta(m);
		inv.setItem(slot, item);
	}
}
