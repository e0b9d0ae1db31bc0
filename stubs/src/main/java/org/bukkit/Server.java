// Stand-in for the Bukkit API: the server, kept in one folder. It holds the plug-ins, commands,
// services, online players and a scheduler that runs each task at once, and logs to standard output.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public class Server {
    private final File folder;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager(this);
    private final ServicesManager servicesManager = new ServicesManager();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Player> onlinePlayers = new ArrayList<>();

    private final BukkitScheduler scheduler = new BukkitScheduler() {
        @Override
        public BukkitTask runTask(Plugin plugin, Runnable task) {
            // Runs the task at once on the calling thread, where Bukkit would run it on the next
            // server tick.
            task.run();
            return () -> false;
        }

        @Override
        public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
            // Also runs at once on the calling thread; Bukkit runs an asynchronous task on another
            // thread.
            return runTask(plugin, task);
        }
    };

    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            logger.info(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };

    /** Starts a server kept in the given folder; it becomes the one that Bukkit answers for. */
    public Server(File folder) {
        this.folder = folder;
        logger.setUseParentHandlers(false);
        StreamHandler out = new StreamHandler(System.out, new Formatter() {
            @Override
            public String format(LogRecord record) {
                return "[" + record.getLevel() + "] " + record.getMessage() + "\n"
                        + (record.getThrown() == null ? "" : record.getThrown() + "\n");
            }
        }) {
            @Override
            public synchronized void publish(LogRecord record) {
                super.publish(record);
                flush();
            }
        };
        logger.addHandler(out);
        Bukkit.setServer(this);
    }

    public File getPluginsFolder() {
        return new File(folder, "plugins");
    }

    public Logger getLogger() {
        return logger;
    }

    public String getName() {
        return "StandIn";
    }

    public String getVersion() {
        return "stand-in (MC: 1.18.2)";
    }

    public boolean getOnlineMode() {
        return false;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public void registerCommand(PluginCommand command) {
        commands.put(command.getName().toLowerCase(Locale.ROOT), command);
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    /** Runs a command line such as "mte give Steve 3" as the sender; false when no command answers. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(onlinePlayers);
    }

    /** Puts the player online and tells the listeners that they joined. */
    public void addPlayer(Player player) {
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public Player getPlayer(String name) {
        // Exact names only, ignoring case; Bukkit's getPlayer also falls back to an online player
        // whose name starts with the given text.
        return onlinePlayers.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public BlockData createBlockData(String data) {
        // Any string is kept as given; Bukkit parses it and throws IllegalArgumentException on
        // data it cannot read.
        return new BlockData() {
            @Override
            public String getAsString() {
                return data;
            }

            @Override
            public String getAsString(boolean hideUnspecified) {
                return data;
            }
        };
    }
}
