// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

import standin.ConsoleServer;

public abstract class BukkitRunnable implements Runnable {
	/** First runs delay ticks from now (0: the next tick that runs), then every period ticks. */
	public void runTaskTimer(Plugin plugin, long delay, long period) {
		ConsoleServer.current.schedule(this, delay, period);
	}
}
