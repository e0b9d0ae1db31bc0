package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.Main
import org.bukkit.ChatColor
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.player.PlayerJoinEvent
import java.net.URL

/**
 * Reads the newest version from the first line at the update-check-url setting, and tells players
 * with mobstoeggs.update about it when they join. Main makes one instance to check and another to
 * listen, so what the check found is kept in the companion object.
 */
class PluginUpdateListener(private val plugin: Main) : Listener {
    companion object {
        @Volatile
        private var newerVersion: String? = null
    }

    fun checkForUpdate() {
        newerVersion = null
        // Empty turns the check off.
        val updateUrl = plugin.configmanager.fileConfig.getOrSetDefault("update-check-url", "")
        if (updateUrl.isEmpty()) {
            return
        }
        plugin.server.scheduler.runTaskAsynchronously(plugin, Runnable {
            try {
                val newestVersion = URL(updateUrl).openStream().bufferedReader().use { it.readLine() }.trim()
                if (newestVersion != plugin.mtev) {
                    newerVersion = newestVersion
                    plugin.logger.info("A newer version of MobsToEggs is out: v$newestVersion (running v${plugin.mtev}).")
                }
            } catch (exception: Exception) {
                plugin.logger.warning("Could not check for updates at $updateUrl: $exception")
            }
        })
    }

    @EventHandler
    fun onPlayerJoin(event: PlayerJoinEvent) {
        val version = newerVersion ?: return
        if (event.player.hasPermission("mobstoeggs.update")) {
            event.player.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("update-available").replace("%version%", version)))
        }
    }
}
