/*
 * Plays clicks in the menus and checks how they change the stats. A click on the cookie adds one,
 * a building is bought only above its price, and clicks in the main, top and admin menus are
 * cancelled.
 */
package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GuiEventTest extends ServeurTest {
	@Test
	public void clicSurLeCookie() {
		// Two clicks on slot 20 give 2 cookies, and the name in slot 20 follows.
		jouer("join Alice", "Alice /cookie", "Alice click 20", "Alice click 20");
		assertEquals(2, enregistre().getInt("Cookies.Alice"));
		assertEquals(texte("Gui.Cookie.Nom").replace("%cookie%", "2"), nom("Alice", 20));
	}

	@Test
	public void achatPuisRefus() {
		jouer("join Alice", "console /cookie set Alice 100", "Alice /cookie");
		sortie();
		jouer("Alice click 14");
		// 100 - 85 shows the first price was 15. The new price is (int)(15 * 1.5) = 22.
		assertEquals(85, enregistre().getInt("Cookies.Alice"));
		assertEquals(1, enregistre().getInt("Alice.GrandMere"));
		assertEquals(22, enregistre().getInt("Alice.PrixGrandMere"));
		assertTrue(sortie().contains("[Alice] " + texte("Prefix") + " " + texte("Messages.buy").replace("%buy%", "Grand-Mère")));
		assertEquals(texte("Gui.Cookie.Nom").replace("%cookie%", "85"), nom("Alice", 20));

		// Holding exactly the price is not enough.
		jouer("console /cookie set Alice 22", "Alice click 14");
		assertTrue(sortie().contains("[Alice] " + texte("Prefix") + " " + texte("Messages.NoCookie")));
		assertEquals(22, Main.stats.getInt("Cookies.Alice"));
		assertEquals(1, Main.stats.getInt("Alice.GrandMere"));
		assertEquals(22, Main.stats.getInt("Alice.PrixGrandMere"));
	}

	@Test
	public void lesDixBatiments() {
		jouer("join Alice", "Alice /cookie");
		for (int i = 0; i < CLES.length; i++) {
			int prix = Main.stats.getInt("Alice.Prix" + CLES[i]);
			// Sets the balance one above the price, so exactly 1 is left after each purchase.
			Main.stats.set("Cookies.Alice", prix + 1);
			assertEquals(CLES[i], MATERIAUX[i], menu("Alice").getItem(SLOTS[i]).getType());
			jouer("Alice click " + SLOTS[i]);
			assertEquals(CLES[i], 1, enregistre().getInt("Cookies.Alice"));
			assertEquals(CLES[i], 1, enregistre().getInt("Alice." + CLES[i]));
			assertEquals(CLES[i], (int) (prix * 1.5), enregistre().getInt("Alice.Prix" + CLES[i]));
		}
	}

	@Test
	public void clicsAnnulesDansLesTroisMenus() {
		// Clicks slot 1 of the main menu, 38 to open the top, then 5 in the top. After reopening,
		// 0 opens the admin menu and 20 is clicked there. The five clicks are counted below.
		jouer("join Alice", "console /cookie set Alice 1", "Alice /cookie", "Alice click 1", "Alice click 38", "Alice click 5");
		assertEquals(texte("Gui.Top"), menu("Alice").getTitle());
		jouer("Alice /cookie", "Alice click 0", "Alice click 20");
		assertEquals(texte("Gui.Admin.NomGui"), menu("Alice").getTitle());
		assertEquals(5, sortie().split("cancelled", -1).length - 1);
		// Once closed, the player's own inventory is on top, and clicking it is not cancelled.
		jouer("Alice close", "Alice click 1");
		assertFalse(sortie().contains("cancelled"));
	}
}
