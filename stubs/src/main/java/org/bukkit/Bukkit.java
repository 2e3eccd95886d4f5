// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.ConsoleServer;

public final class Bukkit {
	public static PluginManager getPluginManager() {
		return ConsoleServer.current.pluginManager;
	}

	/** Null for a command that plugin.yml does not declare. */
	public static PluginCommand getPluginCommand(String name) {
		return ConsoleServer.current.commands.get(name);
	}

	public static Collection<? extends Player> getOnlinePlayers() {
		return ConsoleServer.current.players.values();
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}
