// Stand-in for the Bukkit API.
package org.bukkit.event.player;

public class PlayerExpChangeEvent{

	private int amount;
	
	/**
	 * Real Bukkit also requires the Player.
	 */
	public PlayerExpChangeEvent(int amount){
		this.amount = amount;
	}
	
	public int getAmount(){
		return amount;
	}
	
	public void setAmount(int amount){
		this.amount = amount;
	}
}
