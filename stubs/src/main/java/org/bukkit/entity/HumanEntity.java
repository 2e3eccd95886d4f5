// Stand-in for the Bukkit API (see README.md): only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class HumanEntity {
	private final String name;
	private boolean op;
	private InventoryView view;

	public HumanEntity(String name) {
		this.name = name;
		closeInventory();
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean value) {
		op = value;
	}

	public InventoryView openInventory(Inventory inventory) {
		return view = new InventoryView(this, inventory);
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	/** With no menu open, the player's own inventory is on top. */
	public void closeInventory() {
		openInventory(new Inventory(36, "container.inventory"));
	}
}
