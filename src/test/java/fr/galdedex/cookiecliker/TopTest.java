/*
 * Checks that the leaderboard lists balances in descending order, stops at ten, and stays empty
 * when there is no balance.
 */
package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.bukkit.inventory.Inventory;
import org.junit.Test;

public class TopTest extends ServeurTest {
	private String ligne(int rang, String joueur, int cookies) {
		return texte("Gui.Classement.Joueur").replace("%rang%", rang + "").replace("%player%", joueur).replace("%cookie%", cookies + "");
	}

	@Test
	public void classementDecroissantDeDixJoueursAuPlus() {
		// Eleven balances are set: Bob 300, Alice 50, Carol 40 and Joueur0 to Joueur7 with 0 to 7.
		// Joueur7 ranks 4th and Joueur1 10th, so Joueur0 is left out and slot 10 stays empty.
		jouer("join Alice", "console /cookie set Alice 50", "console /cookie set Bob 300", "console /cookie set Carol 40");
		for (int i = 0; i < 8; i++) {
			jouer("console /cookie set Joueur" + i + " " + i);
		}
		jouer("Alice /cookie", "Alice click 38");
		Inventory menu = menu("Alice");
		assertEquals(texte("Gui.Top"), menu.getTitle());
		assertEquals(ligne(1, "Bob", 300), nom("Alice", 0));
		assertEquals(ligne(2, "Alice", 50), nom("Alice", 1));
		assertEquals(ligne(3, "Carol", 40), nom("Alice", 2));
		assertEquals(ligne(4, "Joueur7", 7), nom("Alice", 3));
		assertEquals(ligne(10, "Joueur1", 1), nom("Alice", 9));
		assertNull(menu.getItem(10));
	}

	@Test
	public void classementVideSansCookies() {
		// No balance has been set, so the Cookies section is missing and all 27 slots stay empty.
		jouer("join Alice", "Alice /cookie", "Alice click 38");
		assertEquals(texte("Gui.Top"), menu("Alice").getTitle());
		for (int slot = 0; slot < menu("Alice").getSize(); slot++) {
			assertNull(menu("Alice").getItem(slot));
		}
	}
}
