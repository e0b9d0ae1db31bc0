/*
 * Tests enabling the plug-in on a test server run. It writes config.yml, mobs.yml and
 * messages/en.yml, binds mte to a CommandManager, and fills doDebug from the config, which
 * disabling clears. Vault's registered economy and the WorldGuard plug-in are hooked when present
 * and left null otherwise.
 */
package fyi.sugar.mobstoeggs

import fyi.sugar.mobstoeggs.utility.CommandManager
import net.milkbowl.vault.economy.Economy
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.StandInEconomy
import java.io.File

class StartTest {
    @TempDir
    lateinit var folder: File

    @Test
    fun `enabling writes the files, binds mte and leaves the hooks empty without Vault and WorldGuard`() {
        val run = StandInRun(folder, mapOf("log-events-to-console" to true))
        for (file in listOf("config.yml", "mobs.yml", "messages/en.yml")) {
            assertTrue(File(folder, "plugins/MobsToEggs/$file").isFile, file)
        }
        assertTrue(run.server.getPluginCommand("mte").executor is CommandManager)
        assertNull(run.plugin.econ)
        assertNull(run.plugin.instWGP)
        assertEquals(true, run.plugin.doDebug["DoDebug"])
        run.server.pluginManager.disablePlugin(run.plugin)
        assertNull(run.plugin.doDebug["DoDebug"])
    }

    @Test
    fun `Vault's registered economy and WorldGuard are hooked when present`() {
        val economy = StandInEconomy()
        // With Vault loaded but no economy registered, econ stays null.
        assertNull(StandInRun(folder, vault = true).plugin.econ)
        // A separate folder keeps the second run's files apart from the first.
        val withEconomy = StandInRun(File(folder, "second"), vault = true, worldGuard = true) {
            it.servicesManager.register(Economy::class.java, economy, null)
        }
        assertSame(economy, withEconomy.plugin.econ)
        assertSame(withEconomy.server.pluginManager.getPlugin("WorldGuard"), withEconomy.plugin.instWGP)
    }
}
