/*
 * Multiplies every player's experience gain by a stored integer multiplier while an event flag is
 * on. Commands and two chest menus start or stop the event and change the multiplier, and each
 * change to it is written to a YAML config. The multiplier and the flag are shared: commands and
 * menu clicks change them, and the experience listener reads them. onEnable must run first,
 * because it loads the config that saveConfig and getConfig use.
 */
package com.welnetra.exp_event;

import com.welnetra.connection.Update;
import com.welnetra.utils.Gui;
import com.welnetra.utils.MBSPath;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class ExpEvent extends JavaPlugin implements Listener{

	// experience multiplier applied while the event is running
	private int exp = 2;
	/**
	 * Only the start and end commands and the menu's end button change this flag; the experience
	 * listener checks it on each gain.
	 */
	private boolean running = false;
	public static final String ETITLE = "§a§l[§2§lExp §e§lEvnt§a§l]";
	public static final String TITLE = "§a§l[§2§lExp §e§lEvnt§a§l] ", ERROR = "§4§l[§c§l오류§4§l] ";
	
	/**
	 * Set once in onEnable; saveConfig writes back to this same file.
	 */
	private static File configFile;
	private static FileConfiguration config; 
	
	public FileConfiguration getConfig(){
		return config;
	}
	
	/**
	 * Stores the current multiplier under the key "exp" before saving; if the write fails, the
	 * trace is printed and the in-memory value stays as it is.
	 */
	public void saveConfig(){
		try {
			config.set("exp", this.exp);
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onEnable() {
		// If registration throws, a message is printed and the whole process exits, so the config
		// is never loaded.
		try { Update.registerPlugin("Exp_Event", "2.0");
		} catch (Exception e) { System.out.println("MBS Connection이 없습니다."); System.exit(0); }
		// The config file handle is kept in configFile so saveConfig can write back to the same path.
		config = YamlConfiguration.loadConfiguration(configFile = MBSPath.configPath("ExpEvent"));
		// On first run the key is missing, so the default of 2 is written to create it.
		if(!getConfig().contains("exp")){ exp = 2; saveConfig(); }
		else { exp = getConfig().getInt("exp"); }
		
		getServer().getPluginManager().registerEvents(this, this);
	}
	
	private void help(CommandSender sender){
		sender.sendMessage("§a§l[§2§lExp §e§lEvnt §b§l도움말§a§l]");
		sender.sendMessage("§a§l/§2§l경험치");
		sender.sendMessage("§a§l/§2§l경험치 §a§l<§6§l추가§e§l/§9§l고정§a§l> §l<숫자>");
		sender.sendMessage("§a§l/§2§l경험치 §l§c종료");
		sender.sendMessage("§a§l/§2§l경험치 §l§c시작");
		sender.sendMessage("§a§l/§2§l제작 : 작성자(author@mail.example)");
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command,
		String label, String[] args) {
		// Either operator status or the exp_event.cmd permission is enough.
		if(!(sender.isOp() || sender.hasPermission("exp_event.cmd"))){
			sender.sendMessage(ERROR + "권한을 갖고있지 않습니다.");
		}else{ switch(args.length){
		case 0 :
			if(sender instanceof Player){
				openGui((Player)sender);
			}else{ sender.sendMessage(ERROR + "플레이어만 사용할 수 있습니다."); }
			break;
		case 1 :
			switch(args[0]){
			case "시작" : case "start" :
				if(!running){
					// The guard above makes this toggle always set the flag to true.
					running = !running;
					Bukkit.broadcastMessage(TITLE
							+ "경험치 이벤트가 시작되었습니다.");
				}else{
					sender.sendMessage(TITLE + "경험치 이벤트가 이미 시작되었습니다.");
				}
				break;
			case "종료" : case "end" :
				if(running){
					running = !running;
					Bukkit.broadcastMessage(TITLE
							+ "경험치 이벤트가 종료되었습니다.");
				}else{
					sender.sendMessage(TITLE + "경험치 이벤트가 이미 종료되었습니다.");
				}
				break;
			default :
				help(sender);
			}
			break;
		case 2 :
			// A second argument that is not a number throws NumberFormatException, which shows
			// help.
			try{ int i = Integer.parseInt(args[1]);
				switch(args[0]){
				case "고정" : case "set" : case "설정" :
					if(i < 0){
						sender.sendMessage(ERROR + "경험치 배수는 0 미만으로 설정될 수 없습니다.");
						break;
					}
					exp = i;
					sender.sendMessage(TITLE + "경험치 배수가 " + exp + "(으)로 설정되었습니다.");
					saveConfig();
					break;
				case "add" : case "추가" :
					// Results below zero are rejected: with exp 2, adding -3 gives -1 and is
					// refused, while adding -2 gives 0 and is accepted. The message is sent before
					// the update, so it shows both the old and the new value.
					if(exp + i < 0){
						sender.sendMessage(ERROR + "경험치 배수는 0 미만으로 설정될 수 없습니다.");
						break;
					}
					sender.sendMessage(TITLE + "경험치 배수가 " + exp + "에서 " + 
					(exp + i) + "로 설정되었습니다.");
					exp += i;
					saveConfig();
					break;
				default :
					help(sender);
					break;
				} }
			catch(NumberFormatException e){
				help(sender);
			} catch(Exception e){
				e.printStackTrace();
			}
			break;
		default :
			help(sender);
			break;
		} }
		// Command outcomes are reported through messages, so every branch returns true.
		return true;
	}
	
	@EventHandler
	public void event(PlayerExpChangeEvent e){
		if(running){
			// With a multiplier of 3, a 5-point gain becomes 15; a multiplier of 0 gives nothing.
			e.setAmount(e.getAmount() * exp);
		}
	}
	
	@EventHandler
	public void invclick(InventoryClickEvent e){
		Player p = (Player)e.getWhoClicked();
		// Menus are told apart only by their titles, which must match those set in openGui and
		// setGUI. Clicks are cancelled so items cannot be taken.
		if(e.getInventory().getName().equals("§a§l[§e§l이벤트 §2§l설정§a§l]")){
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()){ switch(e.getCurrentItem().getItemMeta().getDisplayName()){
				case "§a§l[§2§l경험치 §e§l2배 증가§a§l]" :
					exp *= 2;
					saveConfig();
					ItemMeta m = e.getInventory().getItem(11).getItemMeta();
					List<String> li = m.getLore();
					li.set(0, "§f§l현재 " + exp + " §f§l배");
					m.setLore(li);
					e.getInventory().getItem(11).setItemMeta(m);
					p.sendMessage(TITLE + "경험치 배수가 " + exp + "로 설정되었습니다.");
					if(running) Bukkit.broadcastMessage(TITLE + exp + "배 경험치 이벤트 중입니다!");
					break;
				default :
					break;
			} }
		}else if(e.getInventory().getName().equals("§a§l[§e§l경험치 §2§l이벤트§a§l]")){
			e.setCancelled(true);
			if(e.getCurrentItem() != null && e.getCurrentItem().hasItemMeta()){ switch(e.getCurrentItem().getItemMeta().getDisplayName()){
				case "§a§l[§e§l이벤트 §2§l설정§a§l]" :
					setGUI(p);
					break;
				case "§a§l[§e§l이벤트 §c§l종료§a§l]" :
					// The flag is cleared in both cases; the broadcast goes out only if the event
					// was running.
					if(running){ Bukkit.broadcastMessage(TITLE + "이벤트가 종료되었습니다.");
					}else{
						p.sendMessage(TITLE + "경험치 이벤트가 이미 종료되었습니다.");
					}
					running = false;
					break;
				default :
					break;
			} }
		}
	}
	
	/**
	 * Builds the main menu: settings at slot 15, end at slot 11 and an info item at slot 26.
	 */
	public void openGui(Player p){
		Inventory inv = Bukkit.createInventory(null, 27, "§a§l[§e§l경험치 §2§l이벤트§a§l]");
		Gui.setItem(384, 0, "§a§l[§e§l이벤트 §2§l설정§a§l]", Arrays.asList(
				"§e§l이벤트§r를 §2§l설정§r하여",
				"§f유저들이 얻을 §l§2추가 경험치§r를 §e변경§r합니다."
				), 15, inv);
		Gui.setItem(374, 0, "§a§l[§e§l이벤트 §c§l종료§a§l]", Arrays.asList(
				"§e§l이벤트§r를 §4§l종료§r하여",
				"§f유저들이 얻을 §l§2추가 경험치§r를 §c삭제§r합니다."
				), 11, inv);
		Gui.setItem(395, 0, "제작자", Arrays.asList(
				"§f제작 : 작성자(author@mail.example)",
				"§a§l[§2§lExp §e§lEvnt§a§l]  v2.0"
				), 26, inv);
		p.openInventory(inv);
	}
	
	public void setGUI(Player p){
		// Slot 11 shows the multiplier as it was when the menu opened; invclick updates it after
		// each doubling.
		Inventory inv = Bukkit.createInventory(null, 27, "§a§l[§e§l이벤트 §2§l설정§a§l]");
		Gui.setItem(395, 0, "§a§l[현재 추가 §2§l경험치§a§l]", Arrays.asList(
				"§f§l현재 " + exp + " §f§l배"
				), 11, inv);
		Gui.setItem(384, 0, "§a§l[§2§l경험치 §e§l2배 증가§a§l]", Arrays.asList(
				"§2§l경험치§r 2배로 늘리기."
				), 15, inv);
		Gui.setItem(395, 0, "§f제작자", Arrays.asList(
				"§f제작 : 작성자(author@mail.example)",
				"§a§l[§2§lExp §e§lEvnt§a§l]§f v2.0"
				), 26, inv);
		p.openInventory(inv);
	}
}
