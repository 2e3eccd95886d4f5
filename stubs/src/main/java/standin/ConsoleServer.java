// Stand-in for a Bukkit server (see README.md): loads a plug-in from its jar or classes folder, as a server
// does, and plays it from commands typed one a line. Minecraft itself is not rebuilt.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer {
	/** The running server, which Bukkit's static methods answer from. */
	public static ConsoleServer current;

	public final PluginManager pluginManager = new PluginManager();
	public final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	public final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<Runnable, long[]> tasks = new LinkedHashMap<Runnable, long[]>();
	private final File folder;
	private final PrintStream out;
	private final CommandSender console;
	private long ticks;
	public File dataFolder;
	private JavaPlugin plugin;

	public ConsoleServer(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		this.console = new CommandSender() {
			public void sendMessage(String message) {
				out.println(message);
			}

			public boolean isOp() {
				return true;
			}
		};
		current = this;
	}

	/** Reads plugin.yml from the jar or folder, declares its commands, makes its main class and enables it. */
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
		YamlConfiguration description = YamlConfiguration.loadConfiguration(
				new InputStreamReader(loader.findResource("plugin.yml").openStream(), StandardCharsets.UTF_8));
		dataFolder = new File(folder, "plugins/" + description.getString("name"));
		for (String command : description.getConfigurationSection("commands").getKeys(false)) {
			commands.put(command, new PluginCommand());
		}
		plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public void schedule(Runnable task, long delay, long period) {
		tasks.put(task, new long[] {ticks + delay, period});
	}

	public void stop() {
		plugin.onDisable();
	}

	/** Runs one console line; a wrong line prints why. */
	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("join")) {
				Player player = new Player(words[1], out);
				players.put(words[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
			} else if (words[0].equals("op")) {
				players.get(words[1]).setOp(true);
			} else if (words[0].equals("tick")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					tick();
				}
			} else if (words[1].startsWith("/")) {
				CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
				String name = words[1].substring(1);
				PluginCommand command = commands.get(name);
				if (command == null || sender == null) {
					out.println("Unknown command or player");
					return;
				}
				// The return value is ignored, where Bukkit sends the command's usage message on
				// false; a command given no executor fails here on a null executor, where Bukkit's
				// PluginCommand falls back to the owning plug-in.
				command.getExecutor().onCommand(sender, command, name, Arrays.copyOfRange(words, 2, words.length));
			} else {
				play(players.get(words[0]), words);
			}
		} catch (RuntimeException e) {
			out.println("Cannot run '" + line + "': " + e);
		}
	}

	private void play(Player player, String[] words) {
		if (words[1].equals("click")) {
			InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]));
			pluginManager.callEvent(event);
			if (event.isCancelled()) {
				out.println("cancelled");
			}
		} else if (words[1].equals("close")) {
			// No InventoryCloseEvent is fired, unlike on Bukkit.
			player.closeInventory();
		} else if (words[1].equals("show")) {
			Inventory inventory = player.getOpenInventory().getTopInventory();
			out.println(inventory.getTitle());
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					ItemMeta meta = item.getItemMeta();
					out.println(slot + " " + item.getType() + " " + meta.getDisplayName() + (meta.getLore() == null ? "" : " " + meta.getLore()));
				}
			}
		} else {
			out.println("Unknown command: " + words[1]);
		}
	}

	/**
	 * Ticks pass only when a tick line runs, not twenty a second as on a server.
	 */
	private void tick() {
		for (Map.Entry<Runnable, long[]> task : tasks.entrySet()) {
			// Each task whose due tick has come moves its due tick on by its period before
			// running.
			if (task.getValue()[0] == ticks) {
				task.getValue()[0] += task.getValue()[1];
				task.getKey().run();
			}
		}
		ticks++;
	}

	/** Takes the plug-in's jar; plugins/ is made in the working directory. End of input is the same as stop. */
	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			if (!line.trim().isEmpty()) {
				server.run(line);
			}
		}
		server.stop();
	}
}
