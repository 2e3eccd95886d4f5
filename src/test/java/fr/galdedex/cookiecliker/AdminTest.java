package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;

import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class AdminTest extends ServeurTest {
	@Test
	public void menuAdminEtRetour() {
		jouer("join Alice", "console /cookie set Alice 1", "console /cookie set Bob 2", "Alice /cookie");
		// Only saved balances are counted.
		Main.stats.set("Cookies.Carol", 3);
		jouer("Alice click 0");
		Inventory menu = menu("Alice");
		assertEquals(texte("Gui.Admin.NomGui"), menu.getTitle());
		assertEquals(Main.getInstance().getConfig().getStringList("Gui.Admin.Item.Nombre.Lore").get(0).replace("&", "§").replace("%player%", "2"),
				menu.getItem(11).getItemMeta().getLore().get(0));
		assertEquals(Main.getInstance().getConfig().getStringList("Gui.Admin.Item.Give.Lore").get(0).replace("&", "§"),
				menu.getItem(13).getItemMeta().getLore().get(0));
		jouer("Alice click 45");
		assertEquals(texte("Gui.Nom"), menu("Alice").getTitle());
	}
}
