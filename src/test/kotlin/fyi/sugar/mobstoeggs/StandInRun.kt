package fyi.sugar.mobstoeggs

import org.bukkit.Location
import org.bukkit.Server
import org.bukkit.World
import org.bukkit.configuration.file.YamlConfiguration
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Snowball
import org.bukkit.event.entity.ProjectileHitEvent
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.plugin.PluginDescriptionFile
import standin.StandInPlayer
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord

/**
 * One run of the stand-in server with the plug-in loaded from its plugin.yml, as a server loads it.
 * Settings are written into the plug-in's config.yml, and beforeEnable runs, before it is enabled.
 */
class StandInRun(folder: File, settings: Map<String, Any> = emptyMap(), vault: Boolean = false, worldGuard: Boolean = false, beforeEnable: (Server) -> Unit = {}) {
    val server = Server(folder)
    val world = World("world")
    val plugin: Main

    /** What the server and the plug-in logged, oldest first. */
    val logged = mutableListOf<String>()

    init {
        server.logger.addHandler(object : Handler() {
            override fun publish(record: LogRecord) {
                logged += record.message
            }

            override fun flush() {}

            override fun close() {}
        })
        if (vault) server.pluginManager.loadPlugin(PluginDescriptionFile("Vault", "1.7", "org.bukkit.plugin.java.JavaPlugin"))
        if (worldGuard) server.pluginManager.loadPlugin(PluginDescriptionFile("WorldGuard", "7.0", "com.sk89q.worldguard.bukkit.WorldGuardPlugin"))
        plugin = server.pluginManager.loadPlugin(Main::class.java.classLoader.getResourceAsStream("plugin.yml")) as Main
        if (settings.isNotEmpty()) {
            plugin.saveResource("config.yml", false)
            val configFile = File(plugin.dataFolder, "config.yml")
            val config = YamlConfiguration.loadConfiguration(configFile)
            settings.forEach { (path, value) -> config.set(path, value) }
            config.save(configFile)
        }
        beforeEnable(server)
        server.pluginManager.enablePlugin(plugin)
    }

    fun player(name: String = "Steve", vararg permissions: String): StandInPlayer {
        val player = StandInPlayer(name, Location(world, 0.0, 64.0, 0.0))
        permissions.forEach { player.addPermission(it) }
        server.addPlayer(player)
        return player
    }

    /** Throws what the player holds as a snowball at target, as a server fires it: launch, one used up, hit. */
    fun throwAt(player: StandInPlayer, target: Entity): Snowball {
        val capsule = player.world.spawnEntity(player.location, EntityType.SNOWBALL, false) as Snowball
        capsule.shooter = player
        server.pluginManager.callEvent(ProjectileLaunchEvent(capsule))
        player.inventory.itemInMainHand.run { amount -= 1 }
        server.pluginManager.callEvent(ProjectileHitEvent(capsule, target))
        capsule.remove()
        return capsule
    }

    /** Sets values in the data folder's mobs.yml and reloads it with /mte reload. */
    fun mobs(vararg values: Pair<String, Any>) {
        val file = File(plugin.dataFolder, "mobs.yml")
        YamlConfiguration.loadConfiguration(file).apply { values.forEach { (path, value) -> set(path, value) } }.save(file)
        server.dispatchCommand(server.getConsoleSender(), "mte reload")
    }
}
