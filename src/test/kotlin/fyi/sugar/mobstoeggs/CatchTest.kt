/*
 * Checks both catch methods end to end through StandInRun: a thrown capsule and a punch with a
 * capsule in the main hand. It also checks that a snowball without the capsule name is ignored at
 * launch, and that refused throws are logged to the console only when logging is on. assertCaught
 * is shared by the catching tests. It checks that exactly one cow spawn egg lies at the cow's
 * spot, that the cow is gone and that the player's last message confirms the catch.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.Particle
import org.bukkit.Sound
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Item
import org.bukkit.entity.Snowball
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.event.entity.ProjectileLaunchEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CatchTest {
    @TempDir
    lateinit var folder: File

    /**
     * Every test's cow stands at 4, 64, 2, the spot where assertCaught expects the egg.
     */
    private fun cow(run: StandInRun) = run.world.spawnEntity(Location(run.world, 4.0, 64.0, 2.0), EntityType.COW, false)

    private fun assertCaught(run: StandInRun, cow: Entity, told: List<String>) {
        val egg = run.world.getEntities().filterIsInstance<Item>().single()
        assertEquals(Material.COW_SPAWN_EGG, egg.itemStack.type)
        assertEquals(listOf(4.0, 64.0, 2.0), egg.location.run { listOf(x, y, z) })
        assertFalse(cow in run.world.getEntities())
        assertEquals("§aYou caught a Cow!", told.last())
    }

    @Test
    fun `a thrown capsule plays the throw effects, shows the capsule item and catches the mob it hits`() {
        val run = StandInRun(folder)
        val steve = run.player("Steve", "mobstoeggs.catch.cow")
        run.server.dispatchCommand(run.server.getConsoleSender(), "mte give Steve 3")
        val cow = cow(run)
        val capsule = run.throwAt(steve, cow)
        // The capsule is given as a snowball, yet the launched projectile shows an egg item, the
        // capsule's look in flight.
        assertEquals(Material.EGG, capsule.item?.type)
        assertTrue(run.world.getPlayedSounds().containsAll(listOf(Sound.ENTITY_ENDER_DRAGON_FLAP, Sound.ITEM_BOTTLE_FILL_DRAGONBREATH)))
        assertTrue(run.world.getSpawnedParticles().containsAll(listOf(Particle.CRIT, Particle.EXPLOSION_NORMAL)))
        assertCaught(run, cow, steve.messages)
    }

    @Test
    fun `with a capsule name set, a snowball without that name is ignored at launch`() {
        // With a capsule name set, only snowballs carrying that name count as capsules.
        val run = StandInRun(folder, mapOf("capsule.name" to "&6Capsule"))
        val steve = run.player("Steve")
        // Plain snowballs in the hand have no name, so this launch is ignored: no item is set and
        // no sound or particle plays.
        steve.inventory.setItemInMainHand(ItemStack(Material.SNOWBALL, 4))
        val snowball = run.world.spawnEntity(steve.location, EntityType.SNOWBALL, false) as Snowball
        snowball.shooter = steve
        run.server.pluginManager.callEvent(ProjectileLaunchEvent(snowball))
        assertNull(snowball.item)
        assertTrue(run.world.getPlayedSounds().isEmpty() && run.world.getSpawnedParticles().isEmpty())
        // The hand is emptied so that give puts the named capsule there. The same snowball entity
        // launched again then counts, because the check looks at what the shooter holds.
        steve.inventory.setItemInMainHand(null)
        run.server.dispatchCommand(run.server.getConsoleSender(), "mte give Steve 1")
        run.server.pluginManager.callEvent(ProjectileLaunchEvent(snowball))
        assertEquals(Material.EGG, snowball.item?.type)
    }

    @Test
    fun `punching a mob with a capsule in the main hand catches it and uses one capsule up`() {
        val run = StandInRun(folder, mapOf("catch-method.punch" to true))
        val steve = run.player("Steve", "mobstoeggs.catch.cow")
        run.server.dispatchCommand(run.server.getConsoleSender(), "mte give Steve 3")
        val cow = cow(run)
        // The damage event alone starts the catch; no projectile is involved.
        run.server.pluginManager.callEvent(EntityDamageByEntityEvent(steve, cow))
        assertCaught(run, cow, steve.messages)
        // 3 capsules given, 1 used by the punch, 2 left.
        assertEquals(2, steve.inventory.itemInMainHand.amount)
    }

    @Test
    fun `a refused throw logs its reason only with event logging on`() {
        for (logging in listOf(true, false)) {
            // Each logging value gets its own subfolder, so the two runs do not share a
            // config.yml.
            val run = StandInRun(File(folder, "$logging"), mapOf("log-events-to-console" to logging))
            // Steve has no catch permission, so the throw below is refused.
            val steve = run.player("Steve")
            run.server.dispatchCommand(run.server.getConsoleSender(), "mte give Steve 1")
            val cow = cow(run)
            // logged is cleared after the setup lines, and the same list keeps collecting, so only
            // lines from the throw are checked.
            val lines = run.logged.apply { clear() }
            run.throwAt(steve, cow)
            assertTrue(cow in run.world.getEntities())
            assertEquals(logging, lines.any { "does not have permission to catch this mob" in it }, "$lines")
            // With logging off, the throw must log nothing at all, not just leave out the reason.
            assertEquals(logging, lines.isNotEmpty())
        }
    }
}
