/*
 * A scheduled task that, on each run, turns every online player's building counts from Main.stats
 * into a production figure. That figure is stored as the player's CpS and added to their balance
 * under Cookies.<name>. If the player's open top inventory has the configured Gui.Nom title, the
 * cookie item in slot 20 is rebuilt with the new numbers. Only then is stats.yml saved; otherwise
 * the changes stay in memory until another save, such as the one on join.
 */
package fr.galdedex.cookiecliker.Timer;

import fr.galdedex.cookiecliker.Main;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class AutoStart extends BukkitRunnable{
	
	private Main main;
	public AutoStart(Main main)
	{
		this.main = main;
	}

	@Override
	public void run()
	{
		for(Player p : Bukkit.getOnlinePlayers())
		{
			// getInt gives 0 for a missing path, so a player with no Cookies entry or no section
			// counts from zero.
			int cookiestats = Main.stats.getInt("Cookies."+p.getName());
			int gm = Main.stats.getInt(p.getName()+".GrandMere");
			int rb = Main.stats.getInt(p.getName()+".cRobot");
			int rf = Main.stats.getInt(p.getName()+".cFarm");
			int mrf = Main.stats.getInt(p.getName()+".cMegaFarm");
			int mrb = Main.stats.getInt(p.getName()+".cMegaRobot");
			int puit = Main.stats.getInt(p.getName()+".cPuit");
			int et = Main.stats.getInt(p.getName()+".cEtoile");
			int po = Main.stats.getInt(p.getName()+".cPortal");
			int pa = Main.stats.getInt(p.getName()+".cParadis");
			int u = Main.stats.getInt(p.getName()+".cUnivers");
			// cookies produced per run, weighted by each building's yield
			int cps = gm*1 + rb*10+rf*50+mrf*100+mrb*500+puit*1000+et*5000+po*10000+pa*25000+u*50000;
			// For example, 3 grandmothers and 2 robots give 3*1 + 2*10 = 23 cookies per run.
			Main.stats.set(p.getName()+".CpS", cps);
			// Summed as a long and held at Integer.MAX_VALUE, so a balance never wraps to a negative.
			int end = (int) Math.min(Integer.MAX_VALUE, (long) cookiestats+cps);
			Main.stats.set("Cookies."+p.getName(), end);
			// The config writes colour codes with &, so they are swapped for § before the text can
			// equal the displayed title.
			if(p.getOpenInventory().getTopInventory().getName().equals(main.getConfig().getString("Gui.Nom").replace("&", "§")))
			{
	    		ItemStack cookie = new ItemStack(Material.COOKIE);
	    		ItemMeta cookieM = cookie.getItemMeta();
	    		// This shows end, the balance with this run's production added.
	    		cookieM.setDisplayName(main.getConfig().getString("Gui.Cookie.Nom").replace("&", "§").replace("%cookie%", end+""));
	    		ArrayList<String> lorecookie = new ArrayList<String>();
	    		lorecookie.add(main.getConfig().getString("Gui.Cookie.Lore").replace("&", "§").replace("%cps%", cps+""));
	    		cookieM.setLore(lorecookie);
	    		cookie.setItemMeta(cookieM);
	    		// The item in the already open view is replaced in place, so the player sees the
	    		// update without reopening the menu.
	    		p.getOpenInventory().getTopInventory().setItem(20, cookie);
	    		try {
					Main.stats.save(Main.filestats);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
