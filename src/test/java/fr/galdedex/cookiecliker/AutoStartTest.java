package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AutoStartTest extends ServeurTest {
	@Test
	public void productionChaqueSeconde() {
		jouer("join Alice", "join Bob", "console /cookie set Alice 100", "Alice /cookie");
		Main.stats.set("Alice.GrandMere", 2);
		Main.stats.set("Alice.cRobot", 1);
		// Bob, without the menu open, owns 1 to 10 of the ten buildings.
		for (int i = 0; i < CLES.length; i++) {
			Main.stats.set("Bob." + CLES[i], i + 1);
		}
		jouer("tick 20");
		assertEquals(12, Main.stats.getInt("Alice.CpS"));
		assertEquals(112, enregistre().getInt("Cookies.Alice"));
		assertEquals(texte("Gui.Cookie.Nom").replace("%cookie%", "112"), nom("Alice", 20));
		assertEquals(texte("Gui.Cookie.Lore").replace("%cps%", "12"), menu("Alice").getItem(20).getItemMeta().getLore().get(0));
		int cps = 1 + 2 * 10 + 3 * 50 + 4 * 100 + 5 * 500 + 6 * 1000 + 7 * 5000 + 8 * 10000 + 9 * 25000 + 10 * 50000;
		assertEquals(cps, Main.stats.getInt("Bob.CpS"));
		assertEquals(cps, Main.stats.getInt("Cookies.Bob"));

		// Once more in the next 20 ticks.
		jouer("tick 20");
		assertEquals(124, enregistre().getInt("Cookies.Alice"));

		// Bob's production, only in memory while no menu is open, outlasts a join and the stop.
		jouer("Alice close", "tick 20", "join Carol");
		assertEquals(3 * cps, Main.stats.getInt("Cookies.Bob"));
		// A balance stops at the highest int instead of turning negative.
		jouer("console /cookie set Alice 2147483640", "tick 20", "Alice /cookie", "Alice click 20");
		assertEquals(Integer.MAX_VALUE, enregistre().getInt("Cookies.Alice"));
		jouer("Alice close", "tick 20");
		serveur.stop();
		assertEquals(5 * cps, enregistre().getInt("Cookies.Bob"));
	}
}
