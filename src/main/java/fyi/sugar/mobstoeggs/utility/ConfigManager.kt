package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.Main
import org.bukkit.configuration.file.YamlConfiguration
import java.io.File

/**
 * Keeps the plugin's files: config.yml, mobs.yml and the language file that config.yml names.
 * setup() saves the bundled copies that are missing and reads all three, so running it again
 * reloads them.
 */
class ConfigManager(private val plugin: Main) {
    lateinit var fileConfig: ConfigFile
        private set
    lateinit var fileMobs: YamlConfiguration
        private set
    lateinit var language: YamlConfiguration
        private set

    fun setup() {
        plugin.dataFolder.mkdirs()
        for (resource in listOf("config.yml", "mobs.yml", "messages/en.yml")) {
            if (!File(plugin.dataFolder, resource).exists()) {
                plugin.saveResource(resource, false)
            }
        }
        fileConfig = ConfigFile(File(plugin.dataFolder, "config.yml"))
        fileMobs = YamlConfiguration.loadConfiguration(File(plugin.dataFolder, "mobs.yml"))
        val lang = fileConfig.getOrSetDefault("language", "en")
        language = YamlConfiguration.loadConfiguration(File(plugin.dataFolder, "messages/$lang.yml"))
    }
}

/**
 * config.yml, read from its file, with getOrSetDefault for settings that the file does not hold.
 */
class ConfigFile(private val file: File) : YamlConfiguration() {
    init {
        load(file)
    }

    /**
     * Returns the setting at path in the type of the default, so a 3.0 read for a Float default is
     * a Float. A missing setting is first written with the default and saved to config.yml.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrSetDefault(path: String, default: T): T {
        if (!contains(path)) {
            set(path, default)
            save(file)
        }
        val value = get(path)
        return when (default) {
            is Float -> (value as Number).toFloat()
            is Int -> (value as Number).toInt()
            is Double -> (value as Number).toDouble()
            else -> value
        } as T
    }
}
