// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
