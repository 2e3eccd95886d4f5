/*
 * Checks the admin menu opened from slot 0 of the main menu: its title, the count of saved
 * balances in slot 11, the Give lore in slot 13, and that slot 45 returns to the main menu.
 */
package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;

import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class AdminTest extends ServeurTest {
	/**
	 * Builds the expected first lore line of the count item, with %player% replaced by the count.
	 */
	private String lore(int joueurs) {
		return Main.getInstance().getConfig().getStringList("Gui.Admin.Item.Nombre.Lore").get(0).replace("&", "§").replace("%player%", joueurs + "");
	}

	@Test
	public void menuAdminEtRetour() {
		// It opens before any balance is saved, with a count of 0.
		jouer("join Alice", "Alice /cookie", "Alice click 0");
		assertEquals(lore(0), menu("Alice").getItem(11).getItemMeta().getLore().get(0));
		// Both balances are saved, even Bob's, who never joined, so the count becomes 2.
		jouer("console /cookie set Alice 1", "console /cookie set Bob 2", "Alice /cookie");
		// Only saved balances are counted.
		Main.stats.set("Cookies.Carol", 3);
		jouer("Alice click 0");
		Inventory menu = menu("Alice");
		assertEquals(texte("Gui.Admin.NomGui"), menu.getTitle());
		assertEquals(lore(2), menu.getItem(11).getItemMeta().getLore().get(0));
		assertEquals(Main.getInstance().getConfig().getStringList("Gui.Admin.Item.Give.Lore").get(0).replace("&", "§"),
				menu.getItem(13).getItemMeta().getLore().get(0));
		jouer("Alice click 45");
		assertEquals(texte("Gui.Nom"), menu("Alice").getTitle());
	}
}
