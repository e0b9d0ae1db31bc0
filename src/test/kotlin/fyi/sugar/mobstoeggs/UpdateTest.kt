/*
 * Tests the update check by pointing update-check-url at a local file that holds the newest
 * version. A newer version is logged and sent to joining players who hold mobstoeggs.update. The
 * running version tells nobody, and when the plug-in is enabled again after the file is gone, the
 * failed check is logged.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.plugin.PluginDescriptionFile
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class UpdateTest {
    @TempDir
    lateinit var folder: File

    /**
     * The file sits outside the server folder, and the check reads it through its file: URI.
     */
    private fun runWithNewestVersion(version: String): StandInRun {
        val versionFile = File(folder, "latest.txt")
        versionFile.writeText("$version\n")
        return StandInRun(File(folder, "server"), mapOf("update-check-url" to versionFile.toURI().toString()))
    }

    @Test
    fun `a newer version is logged and told to joining players with the permission`() {
        val run = runWithNewestVersion("9.9.9")
        assertTrue(run.logged.contains("[MobsToEggs] A newer version of MobsToEggs is out: v9.9.9 (running v${run.plugin.mtev})."))
        val admin = run.player("Admin", "mobstoeggs.update")
        val steve = run.player()
        assertEquals(listOf("§eA newer MobsToEggs is out: v9.9.9."), admin.messages)
        assertEquals(emptyList<String>(), steve.messages)
    }

    @Test
    fun `the running version tells nobody, and a URL that cannot be read is logged`() {
        // The running version comes from the plug-in's own plugin.yml, so the test holds whatever
        // that version is.
        val running = PluginDescriptionFile(Main::class.java.classLoader.getResourceAsStream("plugin.yml")).version
        val run = runWithNewestVersion(running)
        assertEquals(emptyList<String>(), run.player("Admin", "mobstoeggs.update").messages)
        assertTrue(run.logged.none { it.contains("newer version") })
        File(folder, "latest.txt").delete()
        run.server.pluginManager.disablePlugin(run.plugin)
        run.server.pluginManager.enablePlugin(run.plugin)
        assertTrue(run.logged.any { it.startsWith("[MobsToEggs] Could not check for updates at ") })
    }
}
