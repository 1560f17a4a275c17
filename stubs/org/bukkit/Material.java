// Bukkit API stand-in.
package org.bukkit;

public enum Material {
    AIR, LIME_WOOL, GRAY_STAINED_GLASS_PANE
}
