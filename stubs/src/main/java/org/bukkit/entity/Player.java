// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player extends HumanEntity implements CommandSender {
	private final PrintStream out;

	public Player(String name, PrintStream out) {
		super(name);
		this.out = out;
	}

	@Override
	public void sendMessage(String message) {
		out.println("[" + getName() + "] " + message);
	}
}
