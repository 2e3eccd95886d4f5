/*
 * Builds the leaderboard, a 27-slot menu showing up to ten balances from Cookies in Main.stats,
 * best first, with one cookie item per rank in slots 0 to 9. Texts come from config.yml through
 * the static main, so a Top must be built before setClassementGuiCookie runs.
 */
package fr.galdedex.cookiecliker.Top;

import fr.galdedex.cookiecliker.Main;

import java.util.ArrayList;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Top implements Listener{

	/**
	 * Static and set by the constructor, as in Admin, since GuiEvent calls setClassementGuiCookie.
	 */
	private static Main main;
	public Top(Main m)
	{
		Top.main = m;
	}

	public static void setClassementGuiCookie(Player p)
	{
		String name = main.getConfig().getString("Gui.Top").replace("&", "§");
		Inventory inv = Bukkit.createInventory(null, 27, name);

		// Balances live under Cookies.<name>; the section is missing until someone has one.
		ConfigurationSection cookies = Main.stats.getConfigurationSection("Cookies");
		if(cookies != null)
		{
			ArrayList<String> joueurs = new ArrayList<String>(cookies.getKeys(false));
			// Sorts in descending order by comparing b to a, so Bob 300, Alice 50 and Carol 40
			// rank 1, 2 and 3. The sort is stable, so ties keep key order.
			Collections.sort(joueurs, (a, b) -> Integer.compare(cookies.getInt(b), cookies.getInt(a)));
			// With fewer than ten balances the remaining slots stay empty.
			for(int rang = 0; rang < joueurs.size() && rang < 10; rang++)
			{
				ItemStack joueur = new ItemStack(Material.COOKIE);
				ItemMeta joueurM = joueur.getItemMeta();
				joueurM.setDisplayName(main.getConfig().getString("Gui.Classement.Joueur").replace("&", "§").replace("%rang%", (rang+1)+"").replace("%player%", joueurs.get(rang)).replace("%cookie%", cookies.getInt(joueurs.get(rang))+""));
				joueur.setItemMeta(joueurM);
				inv.setItem(rang, joueur);
			}
		}
		p.openInventory(inv);
	}
}
