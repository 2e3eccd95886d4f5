/*
 * Builds and opens a 54-slot admin menu whose title and labels come from the Gui.Admin entries of
 * the plugin config. It holds a back barrier in slot 45, a player-count item in slot 11, a give
 * item in slot 13 and a set item in slot 15. Only the count item carries computed data. The
 * constructor stores the plugin in a static field, so the static OpenInv works only after an Admin
 * has been constructed.
 */
package fr.galdedex.cookiecliker.admin;

import fr.galdedex.cookiecliker.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Admin implements Listener{

	/**
	 * Static so that the static OpenInv can reach the config; each new Admin overwrites it.
	 */
	private static Main main;
	public Admin(Main m)
	{
		Admin.main = m;
	}
	
	public static void OpenInv(Player p)
	{

		String name = main.getConfig().getString("Gui.Admin.NomGui").replace("&", "§");
		// Passing null as holder gives an inventory with no owner; 54 slots make six rows of nine,
		// so slot 45 starts the bottom row.
		Inventory inv = Bukkit.createInventory(null, 54, name);
		
		ItemStack retour = new ItemStack(Material.BARRIER);
		ItemMeta retourM = retour.getItemMeta();
		String retournom = main.getConfig().getString("Gui.Admin.Item.Retour").replace("&", "§");
		retourM.setDisplayName(retournom);
		retour.setItemMeta(retourM);
		inv.setItem(45, retour);
		
		// Reloaded from disk, so the player count covers only saved entries, not changes still in
		// memory. Until a "Cookies" section is saved, the count is 0.
		FileConfiguration fc = YamlConfiguration.loadConfiguration(Main.filestats);
		// getKeys(false) counts only the direct children of Cookies, one per player name, so two
		// saved names give 2.
		int size = fc.isConfigurationSection("Cookies") ? fc.getConfigurationSection("Cookies").getKeys(false).size() : 0;
		
		ItemStack info = new ItemStack(Material.DOUBLE_PLANT);
		ItemMeta infoM = info.getItemMeta();
		String infonom = main.getConfig().getString("Gui.Admin.Item.Nombre.Nom").replace("&", "§");
		infoM.setDisplayName(infonom);
		ArrayList<String> infolore = new ArrayList<String>();
		for(String string : main.getConfig().getStringList("Gui.Admin.Item.Nombre.Lore"))
		{
			// Each configured lore line gets the saved player count in place of %player%.
			infolore.add(string.replace("&", "§").replace("%player%", size+""));
		}
		infoM.setLore(infolore);
		info.setItemMeta(infoM);
		inv.setItem(11, info);
		
		ItemStack give = new ItemStack(Material.COOKIE);
		ItemMeta giveM = give.getItemMeta();
		String givenom = main.getConfig().getString("Gui.Admin.Item.Give.Nom").replace("&", "§");
		giveM.setDisplayName(givenom);
		ArrayList<String> givelore = new ArrayList<String>();
		// These lore lines only have their colour codes converted and take no placeholder.
		for(String string : main.getConfig().getStringList("Gui.Admin.Item.Give.Lore"))
		{
			givelore.add(string.replace("&", "§"));
		}
		giveM.setLore(givelore);
		give.setItemMeta(giveM);
		inv.setItem(13, give);
		
		ItemStack reset = new ItemStack(Material.REDSTONE, 1);
		ItemMeta resetM = reset.getItemMeta();
		String resetnom = main.getConfig().getString("Gui.Admin.Item.Set.Nom").replace("&", "§");
		resetM.setDisplayName(resetnom);
		ArrayList<String> lorereset = new ArrayList<String>();
		for(String string : main.getConfig().getStringList("Gui.Admin.Item.Set.Lore"))
		{
			lorereset.add(string.replace("&", "§"));
		}
		resetM.setLore(lorereset);
		reset.setItemMeta(resetM);
		inv.setItem(15, reset);
		
		p.openInventory(inv);
	}
}
