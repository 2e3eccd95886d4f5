/*
 * Tests the main menu built by /cookie, the arithmetic and saving of give and set, and each
 * refusal message.
 */
package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class CookieCmdTest extends ServeurTest {
	@Test
	public void menuPrincipal() {
		jouer("join Alice", "console /cookie set Alice 42");
		// Alice owns i of building i, from 0 to 9, so each %nombre% equals the index.
		for (int i = 0; i < CLES.length; i++) {
			Main.stats.set("Alice." + CLES[i], i);
		}
		jouer("Alice /cookie");
		Inventory menu = menu("Alice");
		assertEquals(texte("Gui.Nom"), menu.getTitle());
		assertEquals(Material.COOKIE, menu.getItem(20).getType());
		assertEquals(texte("Gui.Cookie.Nom").replace("%cookie%", "42"), nom("Alice", 20));
		// The CpS is 0 because it is set at join and no tick has run yet.
		assertEquals(texte("Gui.Cookie.Lore").replace("%cps%", "0"), menu.getItem(20).getItemMeta().getLore().get(0));
		for (int i = 0; i < CLES.length; i++) {
			assertEquals(texte("Gui." + CONFIGS[i] + ".Nom"), nom("Alice", SLOTS[i]));
			List<String> lore = new ArrayList<String>();
			for (String ligne : Main.getInstance().getConfig().getStringList("Gui.Batiment.Lore")) {
				lore.add(ligne.replace("&", "§").replace("%prix%", Main.stats.getInt("Alice.Prix" + CLES[i]) + "").replace("%nombre%", i + ""));
			}
			assertEquals(lore, menu.getItem(SLOTS[i]).getItemMeta().getLore());
		}
		assertEquals(Material.DOUBLE_PLANT, menu.getItem(38).getType());
		assertEquals(Material.BARRIER, menu.getItem(0).getType());
	}

	@Test
	public void giveEtSet() {
		// The console counts as an operator, and give adds each time: 0 + 100 + 100 = 200.
		jouer("join Alice", "console /cookie give Alice 100", "console /cookie give Alice 100");
		assertEquals(200, enregistre().getInt("Cookies.Alice"));
		// set replaces the balance instead of adding to it, so 200 becomes 7.
		jouer("join Bob", "op Bob", "Bob /cookie set Alice 7");
		assertEquals(7, enregistre().getInt("Cookies.Alice"));
		assertTrue(sortie().contains("[Bob] " + texte("Prefix") + " " + texte("Messages.Solde").replace("%player%", "Alice").replace("%cookie%", "7")));
	}

	@Test
	public void refus() {
		jouer("join Alice", "console /cookie set Alice 10");
		// Discards earlier output so the checks below only see the replies to these commands.
		sortie();
		jouer("Alice /cookie give Alice 5");
		assertTrue(sortie().contains(texte("Messages.NoPerm")));
		jouer("console /cookie give Alice");
		assertTrue(sortie().contains(texte("Messages.Usage")));
		jouer("console /cookie set Alice beaucoup");
		assertTrue(sortie().contains(texte("Messages.NoNombre")));
		// None of the three refused commands changed the balance, either on disk or in memory.
		assertEquals(10, enregistre().getInt("Cookies.Alice"));
		assertEquals(10, Main.stats.getInt("Cookies.Alice"));

		jouer("console /cookie");
		assertTrue(sortie().contains(texte("Messages.Console")));
		// The console run opened no menu, so Alice's top inventory is still her own.
		assertFalse(menu("Alice").getTitle().equals(texte("Gui.Nom")));
	}
}
