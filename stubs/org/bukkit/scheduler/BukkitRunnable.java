// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * There is no check for a task already scheduled, whereas Bukkit throws.
     */
    public void runTaskLater(Plugin plugin, long delay) { Bukkit.getServer().schedule(this, delay); }
}
