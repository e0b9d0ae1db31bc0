/*
 * Checks that a caught mob's state comes back when its egg is used, and how a spawn egg used on a
 * spawner is handled. catchAndRespawn throws a capsule, moves the dropped egg into the player's
 * hand and right-clicks a block with it. It returns the one mob of that type in the world, so each
 * caught mob must be the only one of its type when the egg is used.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.entity.Bee
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Horse
import org.bukkit.entity.Item
import org.bukkit.entity.Wolf
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.StandInPlayer
import java.io.File

class EggDataTest {
    @TempDir
    lateinit var folder: File

    /** Throws a capsule at the mob, then uses the egg that dropped on a block, and gives the mob that came back. */
    private fun catchAndRespawn(run: StandInRun, player: StandInPlayer, mob: Entity): Entity {
        run.throwAt(player, mob)
        val egg = run.world.entities.filterIsInstance<Item>().single()
        // The dropped egg is removed so that the next catch in the same test again finds a single
        // Item.
        egg.remove()
        player.inventory.setItemInMainHand(egg.itemStack)
        run.server.pluginManager.callEvent(PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.inventory.itemInMainHand, run.world.getBlockAt(0, 63, 0)))
        return run.world.entities.single { it.type == mob.type }
    }

    @Test
    fun `a tamed wolf, a bee with nectar and a saddled horse come back as they were caught`() {
        // Tamed mobs are refused unless catch-tamed-mobs is on, and the wolf is tamed.
        val run = StandInRun(folder, mapOf("catch-tamed-mobs" to true))
        val steve = run.player("Steve", "mobstoeggs.catch.wolf", "mobstoeggs.catch.bee", "mobstoeggs.catch.horse")
        // All three mobs spawn at the same spot, and each is caught and respawned before the next
        // one spawns.
        val at = Location(run.world, 3.0, 64.0, 0.0)

        val wolf = run.world.spawnEntity(at, EntityType.WOLF, false) as Wolf
        wolf.isTamed = true
        wolf.owner = steve
        val wolfBack = catchAndRespawn(run, steve, wolf) as Wolf
        assertTrue(wolfBack.isTamed)
        // assertSame requires the owner to come back as the same player object, not just a player
        // with the same name.
        assertSame(steve, wolfBack.owner)

        val bee = run.world.spawnEntity(at, EntityType.BEE, false) as Bee
        bee.setHasNectar(true)
        assertTrue((catchAndRespawn(run, steve, bee) as Bee).hasNectar())

        val horse = run.world.spawnEntity(at, EntityType.HORSE, false) as Horse
        horse.inventory.saddle = ItemStack(Material.SADDLE)
        val horseBack = catchAndRespawn(run, steve, horse) as Horse
        assertEquals(Material.SADDLE, horseBack.inventory.saddle?.type)
        // Only a saddle was on the horse, so no armour may appear on the way back.
        assertNull(horseBack.inventory.armor)
    }

    @Test
    fun `changing a spawner with a spawn egg needs the mob's spawner permission, and other items are left alone`() {
        val run = StandInRun(folder)
        val spawner = run.world.getBlockAt(5, 64, 5)
        // The block is turned into a spawner, so using the egg on it counts as changing a spawner.
        spawner.type = Material.SPAWNER
        val steve = run.player()
        val egg = ItemStack(Material.ZOMBIE_VILLAGER_SPAWN_EGG)
        val refused = PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, egg, spawner)
        run.server.pluginManager.callEvent(refused)
        // Without the permission, the use is cancelled, and the message names the mob in lower
        // case with a space, taken from ZOMBIE_VILLAGER.
        assertTrue(refused.isCancelled)
        assertEquals(listOf("§cYou do not have permission to change a spawner to zombie villager."), steve.messages)

        // The permission uses the entity type in lower case with its underscore kept.
        steve.addPermission("mobstoeggs.spawner.zombie_villager")
        val allowed = PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, egg, spawner)
        run.server.pluginManager.callEvent(allowed)
        assertFalse(allowed.isCancelled)

        // A snowball used in the air, with no block, is left alone and not cancelled.
        val capsuleInAir = PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, ItemStack(Material.SNOWBALL), null)
        run.server.pluginManager.callEvent(capsuleInAir)
        assertFalse(capsuleInAir.isCancelled)
    }
}
