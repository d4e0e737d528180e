// Stand-in for a Minecraft server: one player online, the console, and the plug-in loaded from its jar.
package org.bukkit;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server{

	public final Player player = new Player("player");
	public final CommandSender console = new CommandSender("CONSOLE", true);
	private final PluginManager manager = new PluginManager();
	
	public Server(){
		Bukkit.server = this;
	}
	
	public PluginManager getPluginManager(){
		return manager;
	}
	
	/**
	 * Real Bukkit's Server is an interface; this main loads the jar in args[0] and its plugin.yml
	 * main class, then reads lines until stop: op, exp N, click N, or a declared command, run as
	 * the player if prefixed with /.
	 */
	public static void main(String[] args) throws Exception{
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server s = new Server();
		URLClassLoader jar = new URLClassLoader(new URL[]{ new File(args[0]).toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> yml = new Yaml().load(jar.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin)jar.loadClass((String)yml.get("main")).newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in, "UTF-8");
		for(String[] w; in.hasNextLine() && !(w = in.nextLine().split(" "))[0].equals("stop");){ try {
			String name = w[0].replaceFirst("^/", "");
			if(w[0].equals("op")){ s.player.op = true; }
			else if(w[0].equals("exp")){
				PlayerExpChangeEvent e = new PlayerExpChangeEvent(Integer.parseInt(w[1]));
				s.manager.callEvent(e);
				System.out.println("player gains " + e.getAmount());
			}else if(w[0].equals("click")){
				InventoryClickEvent e = new InventoryClickEvent(s.player, Integer.parseInt(w[1]));
				s.manager.callEvent(e);
				if(e.cancelled) System.out.println("click cancelled");
			}else if(((Map<?, ?>)yml.get("commands")).containsKey(name)){
				CommandSender sender = w[0].startsWith("/") ? s.player : s.console;
				if(!plugin.onCommand(sender, new Command(), name, Arrays.copyOfRange(w, 1, w.length))) sender.sendMessage("/" + name);
			}else{ System.out.println("Unknown command."); }
		} catch (Exception e) { e.printStackTrace(); } }
	}
}
