// Stand-in for the Bukkit API: loads, enables and disables plug-ins and passes events to their
// listeners.
package org.bukkit.plugin;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Object[]> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /** Loads the plug-in that a plugin.yml describes, its main class taken from the classpath. */
    public Plugin loadPlugin(InputStream pluginYml) {
        return loadPlugin(new PluginDescriptionFile(pluginYml));
    }

    public Plugin loadPlugin(PluginDescriptionFile description) {
        Plugin plugin = JavaPlugin.load(server, description);
        plugins.put(description.getName(), plugin);
        for (String command : description.getCommands()) {
            server.registerCommand(new PluginCommand(command));
        }
        return plugin;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void enablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(true);
    }

    public void disablePlugin(Plugin plugin) {
        ((JavaPlugin) plugin).setEnabled(false);
        handlers.removeIf(handler -> handler[2] == plugin);
    }

    /** Registers each method of the listener marked @EventHandler. */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new Object[] {listener, method, plugin});
            }
        }
    }

    /** Calls every handler whose parameter accepts the event; one that throws is logged, the rest still run. */
    public void callEvent(Event event) {
        for (Object[] handler : new ArrayList<>(handlers)) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                method.invoke(handler[0], event);
            } catch (InvocationTargetException | IllegalAccessException failure) {
                Throwable cause = failure instanceof InvocationTargetException ? failure.getCause() : failure;
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                        + ((Plugin) handler[2]).getName(), cause);
            }
        }
    }
}
