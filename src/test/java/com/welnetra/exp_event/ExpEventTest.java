/*
 * JUnit tests drive the ExpEvent plug-in through the stub server. Each test deletes the saved
 * file, builds a fresh Server with an op player and enables the plug-in. It then sends commands
 * and fires experience and click events. Finally it checks replies, the open menu and the
 * multiplier stored under exp in the YAML file. Broadcasts are read from the console's message
 * list.
 */
package com.welnetra.exp_event;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.junit.Before;
import org.junit.Test;

public class ExpEventTest{

	private static final File FILE = new File("plugins/MBS/ExpEvent.yml");
	private static final String T = ExpEvent.TITLE + "경험치 ", E = ExpEvent.ERROR;
	private Server server;
	private Player player;
	private ExpEvent plugin;
	
	@Before
	public void enable(){
		// Deleting first makes every test start from the default multiplier 2 that onEnable
		// writes.
		FILE.delete();
		start();
	}
	
	private void start(){
		// A new Server also repoints Bukkit's static server, so broadcasts reach this player and
		// console.
		server = new Server();
		player = server.player;
		player.op = true;
		plugin = new ExpEvent();
		plugin.onEnable();
	}
	
	private String run(CommandSender sender, String... args){
		// Every path, errors and help included, must return true; the reply is the sender's last
		// message.
		assertTrue(plugin.onCommand(sender, new Command(), "경험치", args));
		return last(sender);
	}
	
	private String last(CommandSender sender){
		return sender.messages.isEmpty() ? null : sender.messages.get(sender.messages.size() - 1);
	}
	
	private int saved(){
		// Reads the file itself, so only values that were saved count.
		return YamlConfiguration.loadConfiguration(FILE).getInt("exp");
	}
	
	private int gain() throws Exception{
		// Fires a gain of 10; the result is 10 times the multiplier while the event runs, else 10.
		PlayerExpChangeEvent e = new PlayerExpChangeEvent(10);
		server.getPluginManager().callEvent(e);
		return e.getAmount();
	}
	
	private void click(int slot) throws Exception{
		InventoryClickEvent e = new InventoryClickEvent(player, slot);
		server.getPluginManager().callEvent(e);
		// Menu clicks must always come back cancelled.
		assertTrue(e.cancelled);
	}
	
	@Test
	public void loadWritesDefaultAndReadsSaved() throws Exception{
		assertEquals(2, saved());
		Files.write(FILE.toPath(), "exp: 7".getBytes());
		start();
		run(player, "start");
		// The saved 7 is read on restart, so a gain of 10 becomes 70.
		assertEquals(70, gain());
	}
	
	@Test
	public void menuOpensForPlayerOnly(){
		assertEquals(E + "플레이어만 사용할 수 있습니다.", run(server.console));
		run(player);
		assertEquals("§a§l[§e§l경험치 §2§l이벤트§a§l]", player.getOpenInventory().getName());
		for(int slot : new int[]{ 11, 15, 26 }) assertTrue(player.getOpenInventory().getItem(slot).hasItemMeta());
	}
	
	@Test
	public void startBroadcastsOnce(){
		run(player, "시작");
		assertEquals(T + "이벤트가 시작되었습니다.", last(server.console));
		assertEquals(T + "이벤트가 이미 시작되었습니다.", run(player, "start"));
	}
	
	@Test
	public void endBroadcastsOnce(){
		run(player, "start");
		run(player, "종료");
		assertEquals(T + "이벤트가 종료되었습니다.", last(server.console));
		assertEquals(T + "이벤트가 이미 종료되었습니다.", run(player, "end"));
	}
	
	@Test
	public void setAndAddSave(){
		assertEquals(T + "배수가 5(으)로 설정되었습니다.", run(player, "고정", "5"));
		assertEquals(5, saved());
		assertEquals(T + "배수가 5에서 7로 설정되었습니다.", run(player, "추가", "2"));
		assertEquals(7, saved());
	}
	
	@Test
	public void belowZeroIsRefused(){
		// Negative values are refused and the file keeps 2.
		assertTrue(run(player, "set", "-1").startsWith(E));
		assertTrue(run(player, "add", "-3").startsWith(E));
		assertEquals(2, saved());
	}
	
	@Test
	public void helpForAnythingElse(){
		run(player, "foo");
		run(player, "add", "x");
		run(player, "a", "b", "c");
		// Three unrecognised inputs; the total of 18 fixes the combined help length.
		assertEquals(18, player.messages.size());
	}
	
	@Test
	public void permissionNeedsOpOrNode(){
		player.op = false;
		// Without op, the node exp_event.cmd alone grants use.
		assertTrue(run(player, "start").startsWith(E));
		player.permissions.add("exp_event.cmd");
		assertTrue(run(player, "start").startsWith(T));
	}
	
	@Test
	public void experienceMultipliedWhileRunning() throws Exception{
		assertEquals(10, gain());
		run(player, "start");
		assertEquals(20, gain());
	}
	
	@Test
	public void menusDoubleAndEnd() throws Exception{
		run(player, "start");
		run(player);
		click(15);
		click(15);
		// Two clicks on slot 15 take the saved multiplier from 2 to 4.
		assertEquals(4, saved());
		assertEquals(Arrays.asList("§f§l현재 4 §f§l배"), player.getOpenInventory().getItem(11).getItemMeta().getLore());
		assertEquals(T + "배수가 4로 설정되었습니다.", player.messages.get(1));
		assertEquals(ExpEvent.TITLE + "4배 경험치 이벤트 중입니다!", last(server.console));
		run(player);
		// Slot 11 ends the event; a second click only tells the player it has already ended.
		click(11);
		assertEquals(ExpEvent.TITLE + "이벤트가 종료되었습니다.", last(server.console));
		click(11);
		assertEquals(T + "이벤트가 이미 종료되었습니다.", last(player));
	}
}
