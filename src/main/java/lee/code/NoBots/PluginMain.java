/*
 * Plugin entry point: onEnable prepares the config and registers the menu listener, and
 * openMainMenu builds the verification inventory that the listener opens and watches.
 */
package lee.code.NoBots;

import java.util.Random;

import lee.code.NoBots.Config.ConfigManager;
import lee.code.NoBots.Config.LangManager;
import lee.code.NoBots.Events.MenuHandler;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginMain extends JavaPlugin {
    private static Plugin plugin;

    public void onEnable() {
        plugin = this;
        // Order matters: ConfigManager needs the plugin before loading the file, and defaults must
        // be registered before MenuHandler is built, since its constructor reads the menu title.
        ConfigManager.setPlugin(this);
        ConfigManager.addConfig("config");
        String LangCheck = new LangManager().CheckLang();
        Bukkit.getConsoleSender().sendMessage(format(LangCheck));
        getServer().getPluginManager().registerEvents(new MenuHandler(this), this);
    }

    public void openMainMenu(Player player) {
        // 54 slots is six rows; the title must match MenuHandler's MAIN_MENU for its handlers to
        // apply.
        Inventory mainMenu = Bukkit.createInventory(player, 54, format(ConfigManager.getConfig("config").getData().getString("Title")));

        final Random random = new Random();
        ItemStack button = new ItemStack(Material.LIME_WOOL);
        ItemStack button2 = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta buttonMeta = button.getItemMeta();
        buttonMeta.setDisplayName(format(ConfigManager.getConfig("config").getData().getString("VerifyIconTitle")));
        buttonMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        button.setItemMeta(buttonMeta);
        ItemMeta button2meta = button2.getItemMeta();
        // &r becomes the reset code, so the filler panes show no visible name.
        button2meta.setDisplayName(format("&r"));
        button2.setItemMeta(button2meta);

        // verify button goes into a random slot, the rest is filled with glass
        mainMenu.setItem(random.nextInt(54), button);

        // Only the wool's slot is filled before this loop, so nextInt returning 17 leaves wool in
        // slot 17 and glass in the other 53.
        for (int i = 0; i < mainMenu.getSize(); i++) {
            if (mainMenu.getItem(i) == null || mainMenu.getItem(i).getType().equals(Material.AIR)) {
                mainMenu.setItem(i, button2);
            }
        }

        player.openInventory(mainMenu);
    }

    public void onDisable() {
    }

    /**
     * Null until onEnable has run.
     */
    public static Plugin getPlugin() {
        return plugin;
    }

    public static String format(String format) {
        return ChatColor.translateAlternateColorCodes('&', format);
    }
}
