/*
 * Handles the /cookie command and builds the plug-in's 54-slot main menu. With no arguments a
 * player gets the menu and the console gets a message. With arguments, give or set changes the
 * balance of any player name in the shared Main.stats and saves it to Main.filestats at once.
 * OpenInv reads each label from config.yml, turning & colour codes into §, and fills the slots
 * from the viewing player's stats, using setBatiment for each building. Both need the static main,
 * so a cookieCmd must be built before OpenInv is called.
 */
package fr.galdedex.cookiecliker.Commands;

import fr.galdedex.cookiecliker.Main;

import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class cookieCmd implements CommandExecutor{

	/**
	 * Static and set by the constructor, as in Admin, since GuiEvent calls OpenInv.
	 */
	private static Main main;
	public cookieCmd(Main m)
	{
		cookieCmd.main = m;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
		// Built before any branch because every reply starts with it, followed by one space.
		String prefix = main.getConfig().getString("Prefix").replace("&", "§") + " ";
		if(args.length == 0)
		{
			if(sender instanceof Player)
			{
				OpenInv((Player) sender);
			}
			else
			{
				sender.sendMessage(prefix + main.getConfig().getString("Messages.Console").replace("&", "§"));
			}
			return true;
		}
		// give and set are what the admin menu's Give and Set items stand for: operators and the
		// console only.
		if(!sender.isOp())
		{
			sender.sendMessage(prefix + main.getConfig().getString("Messages.NoPerm").replace("&", "§"));
			return true;
		}
		// Only operators with at least one argument get here. Any word but give or set, in any
		// case, or fewer than three arguments gets the usage text, as with /cookie give Alice.
		if(args.length < 3 || !(args[0].equalsIgnoreCase("give") || args[0].equalsIgnoreCase("set")))
		{
			sender.sendMessage(prefix + main.getConfig().getString("Messages.Usage").replace("&", "§"));
			return true;
		}
		int nombre;
		try
		{
			// Only the amount is checked. args[1] can be any name, online or not, so balances can
			// exist for players who never joined.
			nombre = Integer.parseInt(args[2]);
		} catch (NumberFormatException e)
		{
			sender.sendMessage(prefix + main.getConfig().getString("Messages.NoNombre").replace("&", "§"));
			return true;
		}
		if(args[0].equalsIgnoreCase("give"))
		{
			// give adds to the stored balance, which is 0 when none is stored. The sum is taken in
			// long and capped, so 2147483640 + 100 = 2147483740 becomes 2147483647 instead of
			// wrapping negative.
			nombre = (int) Math.min(Integer.MAX_VALUE, (long) nombre + Main.stats.getInt("Cookies."+args[1]));
		}
		Main.stats.set("Cookies."+args[1], nombre);
		try
		{
			// On an IOException the trace is printed, the value stays set in memory, and the reply
			// below is still sent.
			Main.stats.save(Main.filestats);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		sender.sendMessage(prefix + main.getConfig().getString("Messages.Solde").replace("&", "§").replace("%player%", args[1]).replace("%cookie%", nombre+""));
		return true;
	}

	public static void OpenInv(Player p)
	{
		String name = main.getConfig().getString("Gui.Nom").replace("&", "§");
		// Slots and materials must match the ones that GuiEvent tests for.
		Inventory inv = Bukkit.createInventory(null, 54, name);

		// Slot 20 shows the balance from Cookies.<name> and the production from <name>.CpS, each 0
		// while it is missing.
		ItemStack cookie = new ItemStack(Material.COOKIE);
		ItemMeta cookieM = cookie.getItemMeta();
		cookieM.setDisplayName(main.getConfig().getString("Gui.Cookie.Nom").replace("&", "§").replace("%cookie%", Main.stats.getInt("Cookies."+p.getName())+""));
		ArrayList<String> lorecookie = new ArrayList<String>();
		lorecookie.add(main.getConfig().getString("Gui.Cookie.Lore").replace("&", "§").replace("%cps%", Main.stats.getInt(p.getName()+".CpS")+""));
		cookieM.setLore(lorecookie);
		cookie.setItemMeta(cookieM);
		inv.setItem(20, cookie);

		setBatiment(inv, p, 14, Material.SKULL_ITEM, "GrandMere", "Gui.GrandMere");
		setBatiment(inv, p, 15, Material.IRON_BLOCK, "cRobot", "Gui.CRobot");
		setBatiment(inv, p, 16, Material.PISTON_BASE, "cFarm", "Gui.CFarm");
		setBatiment(inv, p, 23, Material.PISTON_STICKY_BASE, "cMegaFarm", "Gui.CMegaFarm");
		setBatiment(inv, p, 24, Material.DIAMOND_BLOCK, "cMegaRobot", "Gui.CMegaRobot");
		setBatiment(inv, p, 25, Material.BUCKET, "cPuit", "Gui.CPuit");
		setBatiment(inv, p, 32, Material.NETHER_STAR, "cEtoile", "Gui.CStar");
		setBatiment(inv, p, 33, Material.ENDER_PORTAL_FRAME, "cPortal", "Gui.CPortal");
		setBatiment(inv, p, 34, Material.CAKE, "cParadis", "Gui.CParadis");
		setBatiment(inv, p, 42, Material.BEACON, "cUnivers", "Gui.CUnivers");

		ItemStack top = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta topM = top.getItemMeta();
		topM.setDisplayName(main.getConfig().getString("Gui.Classement.Nom").replace("&", "§"));
		top.setItemMeta(topM);
		inv.setItem(38, top);

		ItemStack admin = new ItemStack(Material.BARRIER);
		ItemMeta adminM = admin.getItemMeta();
		adminM.setDisplayName(main.getConfig().getString("Gui.Admin.Nom").replace("&", "§"));
		admin.setItemMeta(adminM);
		inv.setItem(0, admin);

		p.openInventory(inv);
	}

	/**
	 * A building, named from config.yml, with its price (stats key Prix<key>) and owned count
	 * (stats key <key>) in its lore.
	 */
	private static void setBatiment(Inventory inv, Player p, int slot, Material material, String key, String config)
	{
		ItemStack batiment = new ItemStack(material);
		ItemMeta batimentM = batiment.getItemMeta();
		batimentM.setDisplayName(main.getConfig().getString(config+".Nom").replace("&", "§"));
		ArrayList<String> lorebatiment = new ArrayList<String>();
		// Gives one lore line per template line, with %prix% and %nombre% taken from the viewer's
		// stats, such as Alice.PrixGrandMere and Alice.GrandMere.
		for(String string : main.getConfig().getStringList("Gui.Batiment.Lore"))
		{
			lorebatiment.add(string.replace("&", "§").replace("%prix%", Main.stats.getInt(p.getName()+".Prix"+key)+"").replace("%nombre%", Main.stats.getInt(p.getName()+"."+key)+""));
		}
		batimentM.setLore(lorebatiment);
		batiment.setItemMeta(batimentM);
		inv.setItem(slot, batiment);
	}
}
