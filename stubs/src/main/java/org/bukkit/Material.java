// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit;

public enum Material {
	BARRIER, BEACON, BUCKET, CAKE, COOKIE, DIAMOND_BLOCK, DOUBLE_PLANT, ENDER_PORTAL_FRAME, IRON_BLOCK, NETHER_STAR,
	PISTON_BASE, PISTON_STICKY_BASE, REDSTONE, SKULL_ITEM
}
