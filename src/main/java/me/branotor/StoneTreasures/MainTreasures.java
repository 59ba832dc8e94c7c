/*
 * Starts the plugin: it writes the default config to disk, registers the stonetreasures command
 * and the three menu listeners, and picks a treasure listener based on the server version.
 * onEnable runs loadConfig before versionChecker so that the sound keys the checker reads are
 * already filled from the defaults. On 1.8 servers the checker also rewrites default sound names
 * into their older forms before any treasure listener is registered.
 */
package me.branotor.StoneTreasures;

import InventoryEvents.AllowedGUI;
import InventoryEvents.GeneralGUI;
import InventoryEvents.OptionsGUI;

import events.OnedotEightEvents;
import events.TreasureEvents;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class MainTreasures extends JavaPlugin implements Listener{

	
	//On Enable Section
	public void onEnable(){
		// Must come first, because versionChecker calls getString on sound paths and
		// equalsIgnoreCase on the result.
		loadConfig();
		Commands();
		versionChecker();
		events();
	}
	

	//Loads up Config
	public void loadConfig(){
		getConfig().options().copyDefaults(true);
		saveConfig(); 
	}
	
	
	//Commands
	public void Commands(){
		getCommand("stonetreasures").setExecutor(new TreasureCommands());
	}


	//Events
	public void events(){
		getServer().getPluginManager().registerEvents(new GeneralGUI(), this);
		getServer().getPluginManager().registerEvents(new OptionsGUI(), this);
		getServer().getPluginManager().registerEvents(new AllowedGUI(), this);
	}

	
	//Version Checker and Console Message
	public void versionChecker(){	
		String versionString = Bukkit.getVersion();
		int version;
			// The checks run in order and the first match wins; a string matching none of them
			// falls through to version 7.
			if(versionString.contains("1.8")){ 
				// Each sound is replaced only when it still holds the newer default name, so
				// custom values are left as they are, and each replacement is saved straight away.
				if(getConfig().getString("legendary-treasure.playsound.sound").equalsIgnoreCase("BLOCK_END_PORTAL_FRAME_FILL")){
					getConfig().set("legendary-treasure.playsound.sound", "ENDERMAN_TELEPORT");
					saveConfig();
				}
				if(getConfig().getString("rare-treasure.playsound.sound").equalsIgnoreCase("ENTITY_BLAZE_DEATH")){
					getConfig().set("rare-treasure.playsound.sound", "BLAZE_DEATH");
					saveConfig();
				}
				// The rare sound is tested against two newer names, and whichever one matches is
				// mapped to its own older name.
				if(getConfig().getString("rare-treasure.playsound.sound").equalsIgnoreCase("BLOCK_ANVIL_LAND")){
					getConfig().set("rare-treasure.playsound.sound", "ANVIL_LAND");
					saveConfig();
				}
				if(getConfig().getString("uncommon-treasure.playsound.sound").equalsIgnoreCase("BLOCK_REDSTONE_TORCH_BURNOUT")){
					getConfig().set("uncommon-treasure.playsound.sound", "ARROW_HIT");
					saveConfig();
				}
				if(getConfig().getString("common-treasure.playsound.sound").equalsIgnoreCase("BLOCK_NOTE_PLING")){
					getConfig().set("common-treasure.playsound.sound", "LAVA_POP");
					saveConfig();
				}
				saveConfig();
				version = 8;
			}else if(versionString.contains("1.9")){
				version = 9;
			}else if(versionString.contains("1.10")){
				version = 10;
			}else if(versionString.contains("1.11")){
				version = 11;
			}else if(versionString.contains("1.12")){
				version = 12;
			}else{
				version = 7;
			}
		// Prints the detected minor version, for example 1.7 for any server string that matched no
		// case.
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.DARK_AQUA + "StoneTreasures v" + this.getDescription().getVersion()+ " running on Minecraft 1." + version);


		// Versions 9 to 12 get TreasureEvents, while 8 and the fallback 7 both get
		// OnedotEightEvents.
		if(version > 8){
			Bukkit.getServer().getPluginManager().registerEvents(new TreasureEvents(), this);
		}else{
			Bukkit.getServer().getPluginManager().registerEvents(new OnedotEightEvents(), this);
		}
		
	}

}
