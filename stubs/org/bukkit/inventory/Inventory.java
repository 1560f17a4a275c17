// Bukkit API stand-in, also for a view.
package org.bukkit.inventory;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    /**
     * Any size is accepted here, whereas Bukkit demands a multiple of nine.
     */
    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }
    public String getTitle() { return title; }
}
