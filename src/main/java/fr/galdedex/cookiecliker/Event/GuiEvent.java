/*
 * Handles inventory clicks while one of the plugin's three menus is open, and tells the menus
 * apart only by title, which comes from config.yml with & turned into §. Clicks in those menus are
 * cancelled, so items cannot be moved, and then the clicked item type and slot pick one action:
 * add a cookie, open the ranking or admin view, go back from admin, or buy one of ten producers.
 * All balances, counts and prices live in the shared Main.stats YAML, keyed by player name, and
 * each cookie click or purchase is written to Main.filestats at once.
 */
package fr.galdedex.cookiecliker.Event;

import fr.galdedex.cookiecliker.Commands.cookieCmd;
import fr.galdedex.cookiecliker.Main;
import fr.galdedex.cookiecliker.Top.Top;
import fr.galdedex.cookiecliker.admin.Admin;

import java.io.IOException;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Listener registered in Main.onEnable; it keeps the plugin only to read config.yml on each click.
 */
public class GuiEvent implements Listener{
	private Main main;
	public GuiEvent(Main main){
		this.main = main;
	}
    @EventHandler
    public void onInventoryClick(InventoryClickEvent e)
    {
    	// getWhoClicked returns a HumanEntity, so this cast assumes a player, and p's name is the
    	// key for every stats entry read or written below.
    	Player p = (Player) e.getWhoClicked();
    	// Titles are read again from config.yml on each click, and & is replaced by § so they can
    	// equal titles written with § colour codes.
    	String name = main.getConfig().getString("Gui.Nom").replace("&", "§");
    	String top = main.getConfig().getString("Gui.Top").replace("&", "§");
    	String admin = main.getConfig().getString("Gui.Admin.NomGui").replace("&", "§");
    	// Matching ignores case. Cancelling happens before the null and raw-slot checks, and
    	// getInventory is the top inventory of the view, so clicks in the player's own inventory
    	// below one of these menus are cancelled too.
    	if (e.getInventory().getTitle().equalsIgnoreCase(name)) {e.setCancelled(true);}
    	if (e.getInventory().getTitle().equalsIgnoreCase(top)) {e.setCancelled(true);}
    	if (e.getInventory().getTitle().equalsIgnoreCase(admin)) {e.setCancelled(true);}
    	// Clicking outside the inventory yields no item
    	if (e.getCurrentItem() == null) {return;}
    	// The slots below are the menu's: a click in the player's own inventory under it is none of them.
    	if (e.getRawSlot() >= e.getInventory().getSize()) {return;}
        // Each action is its own if, matched on title, item type and slot together; since their
        // slots all differ, one click runs at most one action. Because of the raw-slot check
        // above, getSlot here is a slot of the menu itself.
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.COOKIE  && e.getSlot() == 20)
        {
        	// getInt gives 0 for a player with no entry yet, so the first click stores 1.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	// The sum is taken as a long and then clamped: at 2147483647 the sum 2147483648L is
        	// clamped back to 2147483647 instead of wrapping to a negative balance.
        	Main.stats.set("Cookies."+p.getName(), (int) Math.min(Integer.MAX_VALUE, cookiestats+1L));
        	// Called before the save, the same call the purchase branches and the admin back
        	// button make.
        	cookieCmd.OpenInv(p);
            // The whole stats file is rewritten on every click; an IOException is only printed,
            // and the new balance stays in memory until a later save such as the one in
            // Main.onDisable.
            try {
                Main.stats.save(Main.filestats);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Double plant in slot 38 of the main menu hands over to Top.setClassementGuiCookie.
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.DOUBLE_PLANT  && e.getSlot() == 38)
        {
        	Top.setClassementGuiCookie(p);
        }
        // Barrier in slot 0 of the main menu opens the admin view; the barrier in slot 45 of the
        // admin view leads back through cookieCmd.OpenInv.
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.BARRIER  && e.getSlot() == 0)
        {
        	Admin.OpenInv(p);
        }
        if (e.getInventory().getTitle().equalsIgnoreCase(admin) && e.getCurrentItem().getType() == Material.BARRIER  && e.getSlot() == 45)
        {
        	cookieCmd.OpenInv(p);
        }
        //Grand Mere
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.SKULL_ITEM  && e.getSlot() == 14)
        {
        	// Purchase pattern shared by every producer block below, each with its own keys:
        	// balance in Cookies.<name>, count in <name>.GrandMere, current price in
        	// <name>.PrixGrandMere.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombregm = Main.stats.getInt(p.getName()+".GrandMere");
        	// An absent price key reads as 0; the strict check below then accepts any positive
        	// balance, and 0 times 1.5 stays 0, so that price remains 0.
        	int prixgm = Main.stats.getInt(p.getName()+".PrixGrandMere");
        	// Strictly greater: with 100 cookies and a price of 100 the purchase is refused with
        	// the NoCookie message, while 101 cookies buys it and leaves 1.
        	if(cookiestats > prixgm){	
        			int end = cookiestats-prixgm;
        			// The next price is 1.5 times the current one, cut toward zero by the int
        			// cast: 100 becomes 150, then 225, then 337, and a price of 1 stays 1.
        			int newprix = (int) (prixgm*1.5);
        			nombregm = nombregm+1;
        			// Balance, count and price are all set in memory first, so the single save
        			// below writes all three together.
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".GrandMere", nombregm);
        			Main.stats.set(p.getName()+".PrixGrandMere", newprix);
                	cookieCmd.OpenInv(p);
                	// Message is Prefix, a space, then Messages.buy with %buy% replaced by the
                	// producer label, both with & turned into §.
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "Grand-Mère"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		// Refusal only sends a message; no stats entry is changed or saved.
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //RoBot
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.IRON_BLOCK  && e.getSlot() == 15)
        {
        	// Same steps as the Grand-Mère block, for the iron block in slot 15, with count
        	// <name>.cRobot and price <name>.PrixcRobot.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombrerb = Main.stats.getInt(p.getName()+".cRobot");
        	int prixrb = Main.stats.getInt(p.getName()+".PrixcRobot");
        	if(cookiestats > prixrb){	
        			int end = cookiestats-prixrb;
        			int newprix = (int) (prixrb*1.5);
        			nombrerb = nombrerb+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cRobot", nombrerb);
        			Main.stats.set(p.getName()+".PrixcRobot", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cRobot"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Ferme
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.PISTON_BASE  && e.getSlot() == 16)
        {
        	// Same steps for the piston in slot 16, keyed <name>.cFarm and <name>.PrixcFarm.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombref = Main.stats.getInt(p.getName()+".cFarm");
        	int prixf = Main.stats.getInt(p.getName()+".PrixcFarm");
        	if(cookiestats > prixf){	
        			int end = cookiestats-prixf;
        			int newprix = (int) (prixf*1.5);
        			nombref = nombref+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cFarm", nombref);
        			Main.stats.set(p.getName()+".PrixcFarm", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cFarm"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Mega Robot
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.DIAMOND_BLOCK  && e.getSlot() == 24)
        {
        	// Same steps for the diamond block in slot 24, keyed <name>.cMegaRobot and
        	// <name>.PrixcMegaRobot.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombremrb = Main.stats.getInt(p.getName()+".cMegaRobot");
        	int prixmrb = Main.stats.getInt(p.getName()+".PrixcMegaRobot");
        	if(cookiestats > prixmrb){	
        			int end = cookiestats-prixmrb;
        			int newprix = (int) (prixmrb*1.5);
        			nombremrb = nombremrb+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cMegaRobot", nombremrb);
        			Main.stats.set(p.getName()+".PrixcMegaRobot", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cMegaRobot"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Mega Farm
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.PISTON_STICKY_BASE  && e.getSlot() == 23)
        {
        	// Same steps for the sticky piston in slot 23, keyed <name>.cMegaFarm and
        	// <name>.PrixcMegaFarm.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombremf = Main.stats.getInt(p.getName()+".cMegaFarm");
        	int prixmf = Main.stats.getInt(p.getName()+".PrixcMegaFarm");
        	if(cookiestats > prixmf){	
        			int end = cookiestats-prixmf;
        			int newprix = (int) (prixmf*1.5);
        			nombremf = nombremf+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cMegaFarm", nombremf);
        			Main.stats.set(p.getName()+".PrixcMegaFarm", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cMegaFarm"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Puit a Cookie
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.BUCKET  && e.getSlot() == 25)
        {
        	// Same steps for the bucket in slot 25, keyed <name>.cPuit and <name>.PrixcPuit.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombrep = Main.stats.getInt(p.getName()+".cPuit");
        	int prixp = Main.stats.getInt(p.getName()+".PrixcPuit");
        	if(cookiestats > prixp){	
        			int end = cookiestats-prixp;
        			int newprix = (int) (prixp*1.5);
        			nombrep = nombrep+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cPuit", nombrep);
        			Main.stats.set(p.getName()+".PrixcPuit", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cPuit"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Portal a cookie
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.ENDER_PORTAL_FRAME  && e.getSlot() == 33)
        {
        	// Same steps for the end portal frame in slot 33, keyed <name>.cPortal and
        	// <name>.PrixcPortal.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombrecp = Main.stats.getInt(p.getName()+".cPortal");
        	int prixcp = Main.stats.getInt(p.getName()+".PrixcPortal");
        	if(cookiestats > prixcp){	
        			int end = cookiestats-prixcp;
        			int newprix = (int) (prixcp*1.5);
        			nombrecp = nombrecp+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cPortal", nombrecp);
        			Main.stats.set(p.getName()+".PrixcPortal", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cPortal"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Etoile de Cookie
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.NETHER_STAR  && e.getSlot() == 32)
        {
        	// Same steps for the nether star in slot 32, keyed <name>.cEtoile and
        	// <name>.PrixcEtoile.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombren = Main.stats.getInt(p.getName()+".cEtoile");
        	int prixn = Main.stats.getInt(p.getName()+".PrixcEtoile");
        	if(cookiestats > prixn){	
        			int end = cookiestats-prixn;
        			int newprix = (int) (prixn*1.5);
        			nombren = nombren+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cEtoile", nombren);
        			Main.stats.set(p.getName()+".PrixcEtoile", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cEtoile"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Paradis de Cookie
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.CAKE  && e.getSlot() == 34)
        {
        	// Same steps for the cake in slot 34, keyed <name>.cParadis and <name>.PrixcParadis.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombrecpa = Main.stats.getInt(p.getName()+".cParadis");
        	int prixcpa = Main.stats.getInt(p.getName()+".PrixcParadis");
        	if(cookiestats > prixcpa){	
        			int end = cookiestats-prixcpa;
        			int newprix = (int) (prixcpa*1.5);
        			nombrecpa = nombrecpa+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cParadis", nombrecpa);
        			Main.stats.set(p.getName()+".PrixcParadis", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cParadis"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }
        //Univers de Cookie
        if (e.getInventory().getTitle().equalsIgnoreCase(name) && e.getCurrentItem().getType() == Material.BEACON  && e.getSlot() == 42)
        {
        	// Same steps for the beacon in slot 42, keyed <name>.cUnivers and <name>.PrixcUnivers;
        	// this is the handler's last check.
        	int cookiestats = Main.stats.getInt("Cookies."+p.getName());
        	int nombreu = Main.stats.getInt(p.getName()+".cUnivers");
        	int prixu = Main.stats.getInt(p.getName()+".PrixcUnivers");
        	if(cookiestats > prixu){	
        			int end = cookiestats-prixu;
        			int newprix = (int) (prixu*1.5);
        			nombreu = nombreu+1;
        			Main.stats.set("Cookies."+p.getName(), end);
        			Main.stats.set(p.getName()+".cUnivers", nombreu);
        			Main.stats.set(p.getName()+".PrixcUnivers", newprix);
                	cookieCmd.OpenInv(p);
                	p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.buy").replace("&", "§").replace("%buy%", "cUnivers"));
                    try {
                        Main.stats.save(Main.filestats);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
        	}
        	else
        	{
        		p.sendMessage(main.getConfig().getString("Prefix").replace("&", "§") + " "+ main.getConfig().getString("Messages.NoCookie").replace("&", "§"));
        	}
        }

    }
}
