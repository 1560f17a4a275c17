// Bukkit API stand-in; a dispatched command is only shown.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Bukkit {
    static Server server;

    public static Server getServer() { return server; }
    public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }

    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static void dispatchCommand(ConsoleCommandSender sender, String commandLine) {
        // Only prints the line; Bukkit would run the command.
        System.out.println("console command: " + commandLine);
    }
}
