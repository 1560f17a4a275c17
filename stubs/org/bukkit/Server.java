// Stand-in for a Minecraft server: enables the plugin, then takes console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private long tick;

    public static void main(String[] args) throws Exception {
        new Scanner(System.in).useDelimiter("\n").forEachRemaining(new Server()::run);
    }

    public Server() throws Exception {
        Bukkit.server = this;
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        // Unlike Bukkit, the main class comes from plugin.yml on the class path, and only onEnable
        // is called, with no onLoad.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.setDataFolder(new File("plugins", description.get("name")));
        plugin.onEnable();
    }

    public void run(String line) {
        String[] words = line.trim().split(" +", 3);
        Player player = players.get(words.length > 1 ? words[1] : "");
        switch (words[0]) {
            case "join" -> {
                players.put(words[1], player = new Player(words[1], words.length > 2 ? words[2] : ""));
                callEvent(new PlayerJoinEvent().with(player));
            }
            case "chat" -> System.out.println(callEvent(new AsyncPlayerChatEvent().with(player)).isCancelled()
                    ? "chat cancelled" : "<" + words[1] + "> " + words[2]);
            case "click" -> System.out.println(callEvent(new InventoryClickEvent(Integer.parseInt(words[2])).with(player))
                    .isCancelled() ? "click cancelled" : "click allowed");
            case "close" -> player.closeInventory();
            case "quit" -> player.quit();
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tasks.getOrDefault(++tick, List.of()).forEach(Runnable::run);
                    tasks.remove(tick);
                }
            }
        }
    }

    /**
     * The server doubles as the plugin manager here, whereas Bukkit keeps them as separate
     * objects.
     */
    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public <T extends Event> T callEvent(T event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler info = method.getAnnotation(EventHandler.class);
                    if (info != null && info.priority() == priority && method.getParameterTypes()[0].isInstance(event)
                            && !(info.ignoreCancelled() && event.isCancelled())) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            // A handler's exception stops dispatch here, whereas Bukkit logs it
                            // and goes on to the remaining handlers.
                            throw new RuntimeException(e.getCause());
                        }
                    }
                }
            }
        }
        return event;
    }

    /**
     * A new sender is made on each call, where Bukkit keeps a single console sender.
     */
    public ConsoleCommandSender getConsoleSender() { return new ConsoleCommandSender(); }

    public void schedule(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(1, delay), due -> new ArrayList<>()).add(task);
    }
}
