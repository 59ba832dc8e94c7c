// Stand-in for the Bukkit 1.12 server API: an entity (here always a player) picks up an item from the ground.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class EntityPickupItemEvent implements Cancellable {
	private final Player entity;
	private final Item item;
	private boolean cancelled;

	public EntityPickupItemEvent(Player entity, Item item) {
		this.entity = entity;
		this.item = item;
	}

	public Player getEntity() {
		return entity;
	}

	public Item getItem() {
		return item;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
