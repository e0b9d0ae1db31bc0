/*
 * Plugin entry point: the constructor publishes the instance, registers two bStats pie charts and
 * builds the config manager, and onEnable then prepares the files, starts an update check,
 * registers six listeners, binds the mte command and hooks Vault and WorldGuard when they are
 * installed. Listeners read configmanager for settings and doDebug["DoDebug"] to decide whether to
 * log why they stopped. econ and instWGP stay null unless the matching hook succeeds.
 */
package fyi.sugar.mobstoeggs

import com.sk89q.worldguard.bukkit.WorldGuardPlugin
import fyi.sugar.mobstoeggs.events.CapsulePunchEvent
import fyi.sugar.mobstoeggs.events.CapsuleThrowEvent
import fyi.sugar.mobstoeggs.events.SpawnEggSpawnEvent
import fyi.sugar.mobstoeggs.events.SpawnerInteractEvent
import fyi.sugar.mobstoeggs.events.SpawnerSpawnEvent
import org.bstats.bukkit.Metrics
import org.bstats.charts.SimplePie
import fyi.sugar.mobstoeggs.utility.CommandManager
import fyi.sugar.mobstoeggs.utility.ConfigManager
import fyi.sugar.mobstoeggs.utility.PluginUpdateListener
import net.milkbowl.vault.economy.Economy
import org.bukkit.Bukkit
import org.bukkit.plugin.Plugin
import org.bukkit.plugin.java.JavaPlugin

class Main : JavaPlugin() {
    val configmanager: ConfigManager
    val mtev: String
    /**
     * Holds a single key, "DoDebug", written at the end of onEnable; before that, and after
     * onDisable clears it, lookups return null, so checks against true skip their debug logging.
     */
    val doDebug: HashMap<String, Boolean>

    companion object {
        // Assigned in the constructor, so it is available before onEnable runs; only this class
        // can set it.
        lateinit var instance: Plugin
            private set
    }

    init {
        instance = this
        // class metrics getting initiated with the id of the plugin at bStats
        val metrics = Metrics(this, 5750)

        // track using money as cost
        metrics.addCustomChart(SimplePie("using_economy") {
            // bStats invokes this callback when it collects chart data, not while the constructor
            // runs, so configmanager is assigned by the time it is read even though its assignment
            // comes later in this block.
            val moneyBool: Boolean =
                configmanager.fileConfig.getBoolean("enable-money-cost")
            moneyBool.toString()
        })

        // track using item as cost
        metrics.addCustomChart(SimplePie("using_item_cost") {
            val itemCostBool: Boolean =
                configmanager.fileConfig.getBoolean("enable-item-cost")
            itemCostBool.toString()
        })
        configmanager = ConfigManager(this)
        mtev = description.version
        doDebug = HashMap()
    }

    override fun onEnable() {
        // this will ensure that all files exists, before the actual plugin begins.
        configmanager.setup()
        configmanager.language
        // This instance only runs the startup check; a separate PluginUpdateListener is created
        // for event registration below.
        val updateListener = PluginUpdateListener(this)
        // start update check
        updateListener.checkForUpdate()
        server.pluginManager.registerEvents(CapsuleThrowEvent(this), this)
        server.pluginManager.registerEvents(CapsulePunchEvent(this), this)
        server.pluginManager.registerEvents(SpawnerSpawnEvent(this), this)
        server.pluginManager.registerEvents(SpawnerInteractEvent(this), this)
        server.pluginManager.registerEvents(SpawnEggSpawnEvent(this), this)
        server.pluginManager.registerEvents(PluginUpdateListener(this), this)
        val mteCommand = server.getPluginCommand("mte")
        // If plugin.yml declares no mte command, getPluginCommand returns null and no executor is
        // set.
        mteCommand?.executor = CommandManager(this)
        logger.info("All MobsToEggs files successfully loaded!")
        val lang = configmanager.fileConfig.getString("language")
        val eventLoggingDebug =
            configmanager.fileConfig.getBoolean("log-events-to-console")
        logger.info("Using MobsToEggs v$mtev")
        logger.info("Loading language: $lang")
        if (eventLoggingDebug) {
            logger.info("Event logging is enabled!")
        }
        logger.info("Preparing to load dependencies...")
        if (Bukkit.getServer().pluginManager.getPlugin("Vault") != null) {
            logger.info("Successfully hooked into Vault!")
            val rsp = server.servicesManager.getRegistration(
                    Economy::class.java)
            // Vault can be installed with no Economy provider registered, in which case econ stays
            // null.
            if (rsp != null) {
                econ = rsp.provider
            }
        } else {
            logger.info("Vault not found, ignoring dependency.")
        }
        if (Bukkit.getServer().pluginManager.getPlugin("WorldGuard") != null) {
            logger.info("Successfully hooked into WorldGuard!")
            instWGP = WorldGuardPlugin.inst()
        } else {
            logger.info("WorldGuard not found, ignoring dependency.")
        }
        doDebug["DoDebug"] = eventLoggingDebug
    }

    override fun onDisable() {
        doDebug.clear()
    }

    var econ: Economy? = null

    var instWGP : WorldGuardPlugin? = null
}
