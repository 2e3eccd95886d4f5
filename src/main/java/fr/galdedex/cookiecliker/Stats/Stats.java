/*
 * Listens for player joins and makes sure the shared Main.stats configuration holds a section for
 * the player, keyed by their name. A section that already exists is left as it is. For a new
 * player, every building count and CpS start at 0, and each price is copied from the matching
 * Gui.*.Prix entry of the plugin config. Later price edits in the config therefore only reach
 * players created after them.
 */
package fr.galdedex.cookiecliker.Stats;

import fr.galdedex.cookiecliker.Main;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Stats implements Listener{

	/**
	 * Plugin instance, used here only to read the starting prices from its config.
	 */
	private Main main;
	public Stats(Main main)
	{
		this.main = main;
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e)
	{
		Player p = e.getPlayer();
		// Balances still only in memory are written at each join. stats.yml is not read back here:
		// it would only hold what was just written.
		try
		{
			Main.stats.save(Main.filestats);
		} catch (IOException e1)
		{
			e1.printStackTrace();
		}
		
		// Only a missing section brings in the defaults, so rejoining never resets a player's
		// buildings or prices.
		if(!Main.stats.isConfigurationSection(p.getName()))
		{
			// The cookie balance is not set here: it lives apart under Cookies.<name>, and reading
			// that path gives 0 until the timer first writes it.
			Main.stats.set(p.getName()+".CpS", 0);
			Main.stats.set(p.getName()+".GrandMere", 0);
			Main.stats.set(p.getName()+".PrixGrandMere", main.getConfig().getInt("Gui.GrandMere.Prix"));
			Main.stats.set(p.getName()+".cRobot", 0);
			Main.stats.set(p.getName()+".PrixcRobot", main.getConfig().getInt("Gui.CRobot.Prix"));
			Main.stats.set(p.getName()+".cFarm", 0);
			Main.stats.set(p.getName()+".PrixcFarm", main.getConfig().getInt("Gui.CFarm.Prix"));
			Main.stats.set(p.getName()+".cMegaFarm", 0);
			Main.stats.set(p.getName()+".PrixcMegaFarm", main.getConfig().getInt("Gui.CMegaFarm.Prix"));
			Main.stats.set(p.getName()+".cMegaRobot", 0);
			Main.stats.set(p.getName()+".PrixcMegaRobot", main.getConfig().getInt("Gui.CMegaRobot.Prix"));
			Main.stats.set(p.getName()+".cPuit", 0);
			Main.stats.set(p.getName()+".PrixcPuit", main.getConfig().getInt("Gui.CPuit.Prix"));
			Main.stats.set(p.getName()+".cEtoile", 0);
			Main.stats.set(p.getName()+".PrixcEtoile", main.getConfig().getInt("Gui.CStar.Prix"));
			Main.stats.set(p.getName()+".cPortal", 0);
			Main.stats.set(p.getName()+".PrixcPortal", main.getConfig().getInt("Gui.CPortal.Prix"));
			Main.stats.set(p.getName()+".cParadis", 0);
			Main.stats.set(p.getName()+".PrixcParadis", main.getConfig().getInt("Gui.CParadis.Prix"));
			Main.stats.set(p.getName()+".cUnivers", 0);
			Main.stats.set(p.getName()+".PrixcUnivers", main.getConfig().getInt("Gui.CUnivers.Prix"));
			System.out.println("§eCréation des stats pour le joueur §c"+p.getName()+" §edans le dossier §cplugins/zCookieCliker/stats.yml");
			try
			{
				// A new section is written at once.
				Main.stats.save(Main.filestats);
			} catch (IOException e1)
			{
				e1.printStackTrace();
			}
		}
	}
}
