// Bukkit API stand-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
    private final int slot;

    public InventoryClickEvent(int slot) { this.slot = slot; }
    public Player getWhoClicked() { return getPlayer(); }
    /**
     * A slot outside the inventory throws here, where Bukkit gives null for outside clicks.
     */
    public ItemStack getCurrentItem() { return getView().getItem(slot); }
}
