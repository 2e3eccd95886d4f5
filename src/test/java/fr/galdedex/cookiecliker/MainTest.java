/*
 * Checks that start-up writes config.yml and stats.yml and that a first join stores zero counts
 * and the config's start prices. A second join must keep existing stats, and a stop must clear
 * Main.getInstance().
 */
package fr.galdedex.cookiecliker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

public class MainTest extends ServeurTest {
	@Test
	public void demarrageEtPremiereConnexion() throws Exception {
		assertTrue(new File(DOSSIER, "config.yml").exists());
		assertTrue(new File(DOSSIER, "stats.yml").exists());

		jouer("join Alice");
		FileConfiguration stats = enregistre();
		assertEquals(0, stats.getInt("Alice.CpS"));
		for (int i = 0; i < CLES.length; i++) {
			assertEquals(CLES[i], 0, stats.getInt("Alice." + CLES[i]));
			// Each start price is copied from Gui.<section>.Prix in config.yml.
			assertEquals(CLES[i], Main.getInstance().getConfig().getInt("Gui." + CONFIGS[i] + ".Prix"), stats.getInt("Alice.Prix" + CLES[i]));
			assertTrue(stats.getInt("Alice.Prix" + CLES[i]) > 0);
		}

		// A player who already has stats keeps them.
		Main.stats.set("Alice.GrandMere", 3);
		// Saved before the join, so if the join reset the stats, the file read back would show 0.
		Main.stats.save(Main.filestats);
		jouer("join Alice");
		assertEquals(3, enregistre().getInt("Alice.GrandMere"));

		serveur.stop();
		assertNull(Main.getInstance());
	}
}
