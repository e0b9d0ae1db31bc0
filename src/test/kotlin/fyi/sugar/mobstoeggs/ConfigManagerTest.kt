/*
 * Checks ConfigFile.getOrSetDefault on config.yml. A missing setting is written to disk with its
 * default, comes back in the default's type, and survives a reload. A setting already in the file
 * wins over the default.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.configuration.file.YamlConfiguration
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ConfigManagerTest {
    @TempDir
    lateinit var folder: File

    @Test
    fun `a missing setting is saved with its default and read back in the default's type`() {
        val run = StandInRun(folder)
        val volume: Any = run.plugin.configmanager.fileConfig.getOrSetDefault("new-effects.volume", 3F)
        assertEquals(3F, volume)
        assertEquals(3.0, YamlConfiguration.loadConfiguration(File(run.plugin.dataFolder, "config.yml")).getDouble("new-effects.volume"))
        run.plugin.configmanager.setup()
        // After setup, the value is read from the file as the Double 3.0 and turned back into the
        // Float 3F. The default of 1F is ignored because the setting now exists.
        val reread: Any = run.plugin.configmanager.fileConfig.getOrSetDefault("new-effects.volume", 1F)
        assertEquals(3F, reread)
    }

    @Test
    fun `a value in config yml wins over the default`() {
        val run = StandInRun(folder, mapOf("throw-effects.particle-count" to 9, "catch-method.throw" to false))
        assertEquals(9, run.plugin.configmanager.fileConfig.getOrSetDefault("throw-effects.particle-count", 5))
        assertEquals(false, run.plugin.configmanager.fileConfig.getOrSetDefault("catch-method.throw", true))
    }
}
