package fr.galdedex.cookiecliker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.Before;

import standin.ConsoleServer;

/**
 * Starts the plug-in from target/classes through the stand-in server's loading code, in a fresh
 * target/serveur, and plays it with the console's commands.
 */
public abstract class ServeurTest {
	// The ten buildings: stats key, config.yml section, slot and material of the main menu.
	static final String[] CLES = {"GrandMere", "cRobot", "cFarm", "cMegaFarm", "cMegaRobot", "cPuit", "cEtoile", "cPortal", "cParadis", "cUnivers"};
	/**
	 * Same order as CLES. The section names differ in case, and cEtoile's section is CStar.
	 */
	static final String[] CONFIGS = {"GrandMere", "CRobot", "CFarm", "CMegaFarm", "CMegaRobot", "CPuit", "CStar", "CPortal", "CParadis", "CUnivers"};
	static final int[] SLOTS = {14, 15, 16, 23, 24, 25, 32, 33, 34, 42};
	static final Material[] MATERIAUX = {Material.SKULL_ITEM, Material.IRON_BLOCK, Material.PISTON_BASE, Material.PISTON_STICKY_BASE,
			Material.DIAMOND_BLOCK, Material.BUCKET, Material.NETHER_STAR, Material.ENDER_PORTAL_FRAME, Material.CAKE, Material.BEACON};
	static final File DOSSIER = new File("target/serveur/plugins/zCookieCliker");

	private final ByteArrayOutputStream sortie = new ByteArrayOutputStream();
	ConsoleServer serveur;

	@Before
	public void demarrer() throws Exception {
		File racine = new File("target/serveur");
		if (racine.exists()) {
			// Reverse order deletes files before the folders that hold them, since a folder must
			// be empty to be deleted.
			try (Stream<Path> fichiers = Files.walk(racine.toPath())) {
				fichiers.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		// Auto-flush and UTF-8 so that § and accented text reach the buffer intact.
		serveur = new ConsoleServer(racine, new PrintStream(sortie, true, "UTF-8"));
		serveur.load(new File("target/classes"));
	}

	void jouer(String... lignes) {
		for (String ligne : lignes) {
			serveur.run(ligne);
		}
	}

	/** What the server printed so far, then forgotten. */
	String sortie() {
		// Resetting means the next call only returns what was printed after this one.
		String texte = new String(sortie.toByteArray(), StandardCharsets.UTF_8);
		sortie.reset();
		return texte;
	}

	Inventory menu(String joueur) {
		return serveur.players.get(joueur).getOpenInventory().getTopInventory();
	}

	String nom(String joueur, int slot) {
		return menu(joueur).getItem(slot).getItemMeta().getDisplayName();
	}

	static String texte(String cle) {
		// Applies the same & to § replacement as the plug-in, so expected and shown texts compare
		// equal.
		return Main.getInstance().getConfig().getString(cle).replace("&", "§");
	}

	static FileConfiguration enregistre() {
		// Reads the file, not Main.stats, so only values that were saved show up.
		return YamlConfiguration.loadConfiguration(new File(DOSSIER, "stats.yml"));
	}
}
