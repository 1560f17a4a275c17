// Bukkit API stand-in; item flags change only what a game client shows.
package org.bukkit.inventory.meta;

import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
    private String displayName;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public void addItemFlags(ItemFlag... itemFlags) { }
}
