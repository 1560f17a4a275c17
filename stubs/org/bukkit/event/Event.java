// Bukkit API stand-in; the server sets its player.
package org.bukkit.event;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Event {
    private Player player;
    private boolean cancelled;

    public Event with(Player player) {
        this.player = player;
        return this;
    }

    public Player getPlayer() { return player; }
    /**
     * Reads the player's current inventory, not a view fixed when the event was made as in Bukkit.
     */
    public Inventory getView() { return player.getOpenInventory(); }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
