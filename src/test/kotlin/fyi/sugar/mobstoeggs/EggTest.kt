/*
 * Checks the spawn egg made from a caught creeper: its look from mobs.yml, the data it stores in
 * its persistent data container, and how right-clicking a block with it brings the creeper back.
 * caughtEgg gives each test the same creeper, named, glowing, with a 12-tick fuse and an explosion
 * radius of 5. It returns that creeper's egg after taking the dropped item out of the world.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Creeper
import org.bukkit.entity.EntityType
import org.bukkit.entity.Item
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.StandInPlayer
import java.io.File

class EggTest {
    @TempDir
    lateinit var folder: File

    /** Catches a named, glowing creeper with a short fuse and a big blast, and picks its egg up. */
    private fun caughtEgg(run: StandInRun, steve: StandInPlayer): ItemStack {
        val creeper = run.world.spawnEntity(Location(run.world, 4.0, 64.0, 0.0), EntityType.CREEPER, false) as Creeper
        creeper.customName = "Boom"
        creeper.isGlowing = true
        creeper.fuseTicks = 12
        creeper.explosionRadius = 5
        run.throwAt(steve, creeper)
        val dropped = run.world.getEntities().filterIsInstance<Item>().single()
        dropped.remove()
        return dropped.itemStack
    }

    @Test
    fun `the egg takes its look from mobs yml and carries the mob type, the egg marker and the traits`() {
        val run = StandInRun(folder)
        // mobs.yml sets the custom model data and the name before the catch; this test does not
        // set the lore checked below.
        run.mobs("creeper.egg.egg-data.custom-model-data" to 42, "creeper.egg.egg-data.name" to "&2Boom Egg")
        val meta = caughtEgg(run, run.player("Steve", "mobstoeggs.catch.creeper")).also {
            assertEquals(Material.CREEPER_SPAWN_EGG, it.type)
        }.itemMeta!!
        assertEquals("§2Boom Egg", meta.displayName)
        assertEquals(listOf("§7A captured creeper"), meta.lore)
        assertEquals(42, meta.customModelData)
        val data = meta.persistentDataContainer
        // The keys are namespaced with the plugin, so reading one back needs
        // NamespacedKey(run.plugin, key).
        fun <Z : Any> stored(key: String, type: PersistentDataType<*, Z>) = data.get(NamespacedKey(run.plugin, key), type)
        assertEquals("CREEPER", stored("mteentitytype", PersistentDataType.STRING))
        // ismtespawnegg holds the integer 1 as the egg marker, and the traits are stored under
        // their own keys.
        assertEquals(1, stored("ismtespawnegg", PersistentDataType.INTEGER))
        assertEquals("Boom", stored("customname", PersistentDataType.STRING))
        assertEquals(1, stored("isglowing", PersistentDataType.INTEGER))
        assertEquals(12, stored("fuseticks", PersistentDataType.INTEGER))
        assertEquals(5, stored("explosionradius", PersistentDataType.INTEGER))
    }

    @Test
    fun `right-clicking a block with the egg spawns the mob on top with the listed traits, by game mode`() {
        val run = StandInRun(folder)
        val steve = run.player("Steve", "mobstoeggs.catch.creeper")
        steve.inventory.setItemInMainHand(caughtEgg(run, steve))
        // The egg is made before this line, so it still holds isglowing. The data list then limits
        // what is restored to the name, fuse and radius.
        run.mobs("creeper.egg.egg-data.data" to listOf("customname", "fuseticks", "explosionradius"))
        // Clicking the block at 2, 63, 7 spawns the creeper centred on top of it, at 2.5, 64.0,
        // 7.5.
        val ground = run.world.getBlockAt(2, 63, 7).apply { type = Material.GRASS_BLOCK }
        fun rightClick(mode: GameMode): List<Creeper> {
            steve.gameMode = mode
            run.server.pluginManager.callEvent(PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.inventory.itemInMainHand, ground))
            return run.world.getEntities().filterIsInstance<Creeper>()
        }
        // Adventure and spectator players spawn nothing.
        assertEquals(0, rightClick(GameMode.ADVENTURE).size)
        assertEquals(0, rightClick(GameMode.SPECTATOR).size)
        // Creative spawns a creeper without using up the egg, so the hand still holds 1.
        assertEquals(1, rightClick(GameMode.CREATIVE).size)
        assertEquals(1, steve.inventory.itemInMainHand.amount)
        // Survival spawns a second creeper and uses the last egg, leaving air; last() picks that
        // new creeper.
        val creeper = rightClick(GameMode.SURVIVAL).last()
        assertEquals(Material.AIR, steve.inventory.itemInMainHand.type)
        assertEquals(listOf(2.5, 64.0, 7.5), creeper.location.run { listOf(x, y, z) })
        assertEquals("Boom", creeper.customName)
        assertEquals(12, creeper.fuseTicks)
        assertEquals(5, creeper.explosionRadius)
        // The creeper does not glow, because isglowing is not in the data list set above.
        assertFalse(creeper.isGlowing)
    }
}
