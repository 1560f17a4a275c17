/*
 * Gates joining players behind a click-to-verify menu. Players without the bypass permission get
 * the menu after a delay plus a kick timer, while bypass holders are authorized at once. A shared
 * set of authorized UUIDs decides every check: chat is blocked, a closed menu reopens and the
 * timed kick fires only while the UUID is absent, and quitting removes it.
 */
package lee.code.NoBots.Events;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lee.code.NoBots.Config.ConfigManager;
import lee.code.NoBots.PluginMain;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class MenuHandler implements Listener {
    PluginMain plugin;

    public MenuHandler(PluginMain plugin) {
        this.plugin = plugin;
    }

    /**
     * Concurrent because the chat handler runs on an async thread while the other handlers run on
     * the main thread.
     */
    private static Set<UUID> authorized = ConcurrentHashMap.newKeySet();
    /**
     * Read once when the listener is built, so the Title default must already exist; it must equal
     * the title openMainMenu builds from the same key, or no handler here recognises the menu.
     */
    final String MAIN_MENU = format(ConfigManager.getConfig("config").getData().getString("Title"));

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void CheckAuthorized(InventoryCloseEvent event) {
        final Player player = (Player) event.getPlayer();

        // reopen the menu while the player is still unauthorized
        if (event.getView().getTitle().equalsIgnoreCase(MAIN_MENU) && !isAuthorized(player.getUniqueId()) && player.isOnline()) {
            openmenuRunnable(player);
        }
    }

    public static String format(String format) {
        return ChatColor.translateAlternateColorCodes('&', format);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.LOWEST)
    public void onPlayerChatEvent(AsyncPlayerChatEvent e) {
        // ignoreCancelled skips events already cancelled elsewhere, so passing false for an
        // authorized player does not undo another plugin's cancel.
        e.setCancelled(!isAuthorized(e.getPlayer().getUniqueId()));
    }

    public static boolean authorize(UUID uuid) {
        return authorized.add(uuid);
    }

    public static boolean isAuthorized(UUID uuid) {
        return authorized.contains(uuid);
    }

    public void autokickRunnable(final Player player) {
        BukkitRunnable runautokick = new BukkitRunnable() {
            @Override
            public void run() {
                // Checked when the task fires, not when it is scheduled, so a player who verified
                // in the meantime is not kicked.
                if (!isAuthorized(player.getUniqueId())) {
                    player.closeInventory();
                    player.kickPlayer(format(ConfigManager.getConfig("config").getData().getString("Kicked")));
                }
            }
        };
        runautokick.runTaskLater(plugin, ConfigManager.getConfig("config").getData().getInt("AutoKickTimer"));
    }

    public void openmenuRunnable(final Player player) {
        BukkitRunnable openmenu = new BukkitRunnable() {
            @Override
            public void run() {
                plugin.openMainMenu(player);
            }
        };
        openmenu.runTaskLater(plugin, ConfigManager.getConfig("config").getData().getInt("Delay"));
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        final Player player = event.getPlayer();

        if (!player.hasPermission("authorization.bypass")) {
            openmenuRunnable(player);
            autokickRunnable(player);
        } else {
            authorize(player.getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerQuit(PlayerQuitEvent event) {
        // Dropping the UUID means a rejoining player without the bypass permission must verify
        // again.
        if (isAuthorized(event.getPlayer().getUniqueId())) {
            authorized.remove(event.getPlayer().getUniqueId());
        }
    }


    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        final Player player = (Player) event.getWhoClicked();

        {
            if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) {
                return;
            }

            if (event.getView().getTitle().equalsIgnoreCase(MAIN_MENU)) {
                switch (event.getCurrentItem().getType()) {
                    case LIME_WOOL -> {
                        // Authorized before closeInventory so the close handler sees the player as
                        // verified and does not reopen the menu.
                        authorize(player.getUniqueId());
                        if (ConfigManager.getConfig("config").getData().getBoolean("CommandVerified.Enabled")) {
                            ConsoleCommandSender CONSOLE = Bukkit.getServer().getConsoleSender();
                            // %player% becomes the player's name, so for a player named abc the
                            // default becomes lp user abc permission set authorization.bypass,
                            // naming the same permission onPlayerJoin checks.
                            String COMMAND = ConfigManager.getConfig("config").getData().getString("CommandVerified.Command").replace("%player%", player.getName());
                            Bukkit.dispatchCommand(CONSOLE, COMMAND);
                        }
                        player.closeInventory();
                    }
                    case GRAY_STAINED_GLASS_PANE -> {
                        event.setCancelled(true);
                    }
                }
                // Every click in a view with the menu title is cancelled, including clicks in the
                // player's own inventory below, so no item can be moved out.
                event.setCancelled(true);
            }
        }
    }
}
