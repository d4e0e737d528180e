// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommandSender{

	/**
	 * Records every message sent; real senders keep no such log.
	 */
	public final List<String> messages = new ArrayList<>();
	public final Set<String> permissions = new HashSet<>();
	protected final String name;
	public boolean op;
	
	public CommandSender(String name, boolean op){
		this.name = name;
		this.op = op;
	}
	
	public void sendMessage(String message){
		messages.add(message);
		System.out.println(name + ": " + message);
	}
	
	public boolean isOp(){
		return op;
	}
	
	public boolean hasPermission(String permission){
		return op || permissions.contains(permission);
	}
}
