/*
 * Plugin entry point: on enable it loads stats.yml into the static stats configuration, wires the
 * cookie command and four listeners, copies the default config.yml and starts AutoStart on a
 * timer; on disable it writes stats back. Listeners such as GuiEvent reach Main.stats and
 * Main.filestats through these static fields.
 */
package fr.galdedex.cookiecliker;

import fr.galdedex.cookiecliker.Commands.cookieCmd;
import fr.galdedex.cookiecliker.Event.GuiEvent;
import fr.galdedex.cookiecliker.Stats.Stats;
import fr.galdedex.cookiecliker.Timer.AutoStart;
import fr.galdedex.cookiecliker.Top.Top;
import fr.galdedex.cookiecliker.admin.Admin;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public static PluginManager pm = Bukkit.getPluginManager();
	private static Main instance;
	public static File ordner = new File("plugins/zCookieCliker");
	public static FileConfiguration stats;
	public static FileConfiguration playerstats;
	public static File filestats;
	public static File fileplayer;
	
	
	
	@Override
	public void onEnable(){
		// Set first, because createConfig and the registerEvents calls below read it through
		// getInstance.
		instance = this;
		createConfig();
		Bukkit.getPluginCommand("cookie").setExecutor(new cookieCmd(this));
		
		Bukkit.getPluginManager().registerEvents(new Stats(this), getInstance());
		Bukkit.getPluginManager().registerEvents(new Top(this), getInstance());
		Bukkit.getPluginManager().registerEvents(new Admin(this), getInstance());

		Bukkit.getPluginManager().registerEvents(new GuiEvent(this), getInstance());


	    	
			System.out.println("§c-----------------------------------");
			System.out.println("§aPlugin de CookieCliker ! Par PluginDev");
			System.out.println("§c-----------------------------------");
		  	
		
		saveDefaultConfig();
		

		

		  	
			AutoStart autostart = new AutoStart(this);
			// No initial delay, then every 20 ticks, about once a second at the normal 20 ticks
			// per second.
			autostart.runTaskTimer(getInstance(), 0L, 20L);
		
	}
	@Override
	public void onDisable(){
		// Balances earned with the menu closed are only in memory until now.
		try {
			stats.save(filestats);
		} catch (IOException e) {
			e.printStackTrace();
		}
		instance = null;
	}
	
	public static Main getInstance(){
		return instance;
	}
	public static FileConfiguration getStats(){
		return stats;
	}
	
	public void createConfig(){
		// An empty or new stats.yml loads as an empty configuration, so every getInt on it returns
		// 0.
		filestats = new File(getInstance().getDataFolder().getPath() + "/stats.yml");
		getInstance().getDataFolder().mkdirs();
		if(!filestats.exists()){
			try {
				filestats.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		stats = YamlConfiguration.loadConfiguration(filestats);
	}
}
