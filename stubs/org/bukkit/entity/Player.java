// Bukkit API stand-in, showing a player on the console.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;

public class Player {
    private final String name;
    private final Set<String> permissions;
    private boolean online = true;
    private Inventory openInventory;

    public Player(String name, String permissions) {
        this.name = name;
        this.permissions = Set.of(permissions.split(" +"));
    }

    public String getName() { return name; }
    /**
     * The id comes from the name alone, so a rejoin keeps it, whereas an online-mode server uses
     * the account's id.
     */
    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public boolean isOnline() { return online; }
    public Inventory getOpenInventory() { return openInventory; }

    /**
     * Unlike Bukkit, a menu that is already open gets no close event when another one opens.
     */
    public void openInventory(Inventory inventory) {
        if (online) {
            openInventory = inventory;
            System.out.println(name + " sees " + inventory.getTitle() + ", " + inventory.getSize() + " slots:");
            for (int i = 0; i < inventory.getSize(); i++) {
                System.out.println(i + " " + inventory.getItem(i));
            }
        }
    }

    public void closeInventory() {
        if (openInventory != null) {
            System.out.println(name + " closes " + openInventory.getTitle());
            Bukkit.getServer().callEvent(new InventoryCloseEvent().with(this));
            openInventory = null;
        }
    }

    public void kickPlayer(String message) {
        if (online) {
            System.out.println(name + " kicked: " + message);
        }
        quit();
    }

    public void quit() {
        if (online) {
            online = false;
            openInventory = null;
            Bukkit.getServer().callEvent(new PlayerQuitEvent().with(this));
        }
    }
}
