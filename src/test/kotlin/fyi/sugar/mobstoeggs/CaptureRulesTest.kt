/*
 * Checks the rules that decide whether a thrown capsule catches a mob: catch chance, the refusals
 * for baby, sheared, tamed and named mobs, world and WorldGuard region lists, and item and money
 * costs. Each test builds a fresh StandInRun through run, which writes the given config.yml
 * settings, loads Vault and WorldGuard, and can register an Economy before the plug-in is enabled.
 * Mob settings go through StandInRun.mobs, which rewrites mobs.yml and reloads it. Throws go
 * through caught, which counts a mob as caught when it has left its world and compares the new
 * chat lines with the expected refusal.
 */
package fyi.sugar.mobstoeggs

import com.sk89q.worldguard.WorldGuard
import com.sk89q.worldguard.protection.regions.ProtectedRegion
import net.milkbowl.vault.economy.Economy
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.Sound
import org.bukkit.World
import org.bukkit.entity.Ageable
import org.bukkit.entity.Entity
import org.bukkit.entity.EntityType
import org.bukkit.entity.Item
import org.bukkit.entity.Sheep
import org.bukkit.entity.Wolf
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import standin.StandInEconomy
import standin.StandInPlayer
import java.io.File

class CaptureRulesTest {
    @TempDir
    lateinit var folder: File
    /**
     * Counts the runs so that each one gets its own subfolder. Tests that build two runs, such as
     * the blacklist and whitelist pair, would otherwise share one data folder and its config.yml.
     */
    private var runs = 0

    /**
     * The economy is registered in beforeEnable, so it is already in the services manager before
     * the plug-in is enabled.
     */
    private fun run(vararg settings: Pair<String, Any>, economy: Economy? = null) =
        StandInRun(File(folder, "${runs++}"), mapOf(*settings), vault = true, worldGuard = true) { server ->
            economy?.let { server.servicesManager.register(Economy::class.java, it, null) }
        }

    /**
     * Steve may catch only cows, sheep and wolves, the three kinds these tests throw at.
     */
    private fun StandInRun.steve() = player("Steve", "mobstoeggs.catch.cow", "mobstoeggs.catch.sheep", "mobstoeggs.catch.wolf")

    /**
     * Mobs spawn at x 4 by default, inside the listed WorldGuard region; x = 14.0 puts one inside
     * the other region.
     */
    private fun StandInRun.mob(type: EntityType = EntityType.COW, world: World = this.world, x: Double = 4.0) =
        world.spawnEntity(Location(world, x, 64.0, 0.0), type, false)

    /** Throws at the mob and tells whether it was caught, checking the refusal message otherwise. */
    private fun StandInRun.caught(steve: StandInPlayer, mob: Entity, refusal: String? = null): Boolean {
        // Only chat lines added after this count are compared, so messages from earlier throws at
        // the same player do not disturb the check.
        val before = steve.messages.size
        throwAt(steve, mob)
        // A caught mob is removed from its world, so its absence means a catch.
        val caught = mob !in mob.world.getEntities()
        // The refusal must be the only new line; a refused throw that also sent a second message
        // would fail this check.
        if (refusal != null) assertEquals(listOf(refusal), steve.messages.drop(before))
        return caught
    }

    @Test
    fun `catch chance 0 fails with the fail sound and refunds one capsule`() {
        val run = run("refund-capsule-on-unsuccessful-capture" to true)
        run.mobs("cow.entity.catch-chance" to 0)
        val steve = run.steve()
        // One capsule is given, and throwAt uses it up before the hit, which leaves 0. The amount
        // of 1 checked below is therefore the refund.
        run.server.dispatchCommand(run.server.getConsoleSender(), "mte give Steve 1")
        val cow = run.mob()
        assertFalse(run.caught(steve, cow))
        assertTrue(Sound.ENTITY_LLAMA_EAT in run.world.getPlayedSounds())
        assertEquals(1, steve.inventory.itemInMainHand.amount)
        assertEquals(Material.SNOWBALL, steve.inventory.itemInMainHand.type)
        // Neither an egg nor a dropped capsule lies in the world, so the refund goes to the hand
        // and not to the ground.
        assertTrue(run.world.getEntities().none { it is Item })
    }

    @Test
    fun `baby, sheared, tamed and named mobs are refused with their messages, and names can be dropped`() {
        val run = run("catch-baby-mobs" to false, "catch-sheared-mobs" to false, "catch-named-mobs" to false)
        val steve = run.steve()
        // A negative age makes the cow a baby.
        val baby = run.mob().apply { (this as Ageable).age = -24000 }
        assertFalse(run.caught(steve, baby, "§cBaby mobs cannot be caught."))
        val sheep = run.mob(EntityType.SHEEP).apply { (this as Sheep).isSheared = true }
        assertFalse(run.caught(steve, sheep, "§cSheared mobs cannot be caught."))
        // catch-tamed-mobs is not set in this run, so the tamed wolf is refused under config.yml's
        // own value.
        val wolf = run.mob(EntityType.WOLF).apply { (this as Wolf).isTamed = true }
        assertFalse(run.caught(steve, wolf, "§cTamed mobs cannot be caught."))
        val named = run.mob().apply { customName = "Bessie" }
        assertFalse(run.caught(steve, named, "§cNamed mobs cannot be caught."))
        // A plain cow, caught after the four refusals, shows that the same run and player can
        // still catch.
        assertTrue(run.caught(steve, run.mob()))

        // A second run with catch-named-mobs left as shipped, so the named cow is caught, but with
        // names not kept on the egg.
        val keep = run("named-mobs-keep-name" to false)
        val nameless = keep.steve()
        assertTrue(keep.caught(nameless, keep.mob().apply { customName = "Bessie" }))
        val egg = keep.world.getEntities().filterIsInstance<Item>().single().itemStack
        val name = egg.itemMeta!!.persistentDataContainer.get(NamespacedKey(keep.plugin, "customname"), PersistentDataType.STRING)
        // Null and empty both pass, so the name may be left out of the egg or stored blank; the
        // name is the failure message.
        assertTrue(name.isNullOrEmpty(), name)
    }

    @Test
    fun `worlds and WorldGuard regions refuse as a blacklist and allow only listed ones as a whitelist`() {
        val worldRefusal = "§cMobs cannot be caught in this world."
        val regionRefusal = "§cMobs cannot be caught in this region."
        // With only worlds set, the list is a blacklist, so a cow in "world" is refused.
        val black = run("worlds" to listOf("world"))
        assertFalse(black.caught(black.steve(), black.mob(), worldRefusal))
        val white = run("worlds" to listOf("world"), "catch-only-in-listed-worlds" to true)
        assertTrue(white.caught(white.steve(), white.mob()))
        // Alex stands in world_nether, which is not listed, while the cow stays in the listed
        // "world". The refusal therefore follows the world of the thrower and his capsule, not the
        // mob's world.
        val alex = StandInPlayer("Alex", Location(World("world_nether"), 0.0, 64.0, 0.0)).apply { addPermission("mobstoeggs.catch.cow") }
        assertFalse(white.caught(alex, white.mob(), worldRefusal))

        val regions = WorldGuard.getInstance().platform.regionContainer
        val fields = World("capture-rules-regions")
        // The listed region spans x 0 to 9 and z 0 to 9, and the other spans x 10 to 19. A mob at
        // x 4 is in the listed region and a mob at x 14 is in the other.
        regions.addRegion(ProtectedRegion("capture-rules-listed", fields.name, doubleArrayOf(0.0, 0.0, 0.0), doubleArrayOf(9.0, 255.0, 9.0)))
        regions.addRegion(ProtectedRegion("capture-rules-other", fields.name, doubleArrayOf(10.0, 0.0, 0.0), doubleArrayOf(19.0, 255.0, 9.0)))
        // As a blacklist, the cow at x 4 in the listed region is refused and the cow at x 14 is
        // caught.
        val regionBlack = run("regions" to listOf("capture-rules-listed"))
        val steve = regionBlack.steve()
        assertFalse(regionBlack.caught(steve, regionBlack.mob(world = fields), regionRefusal))
        assertTrue(regionBlack.caught(steve, regionBlack.mob(world = fields, x = 14.0)))
        // The whitelist turns this around: the cow at x 14 is refused and the cow at x 4 is
        // caught.
        val regionWhite = run("regions" to listOf("capture-rules-listed"), "catch-only-in-listed-regions" to true)
        val sam = regionWhite.steve()
        assertFalse(regionWhite.caught(sam, regionWhite.mob(world = fields, x = 14.0), regionRefusal))
        assertTrue(regionWhite.caught(sam, regionWhite.mob(world = fields)))
    }

    @Test
    fun `an item cost is taken, too few items are refused and a creative player is not charged`() {
        val run = run("enable-item-cost" to true)
        // The cow's price is "diamond-2", a material name and a count joined by a dash.
        run.mobs("cow.entity.item-cost" to "diamond-2")
        val steve = run.steve()
        // 3 diamonds in slot 5; paying 2 leaves 1.
        steve.inventory.setItem(5, ItemStack(Material.DIAMOND, 3))
        assertTrue(run.caught(steve, run.mob()))
        assertEquals(1, steve.inventory.getItem(5)?.amount)
        assertTrue(steve.messages.contains("§aYou paid 2 diamond to catch the Cow."))
        // With 1 diamond left, the second throw is refused.
        assertFalse(run.caught(steve, run.mob(), "§cCatching a Cow costs 2 diamond."))
        steve.inventory.setItem(6, ItemStack(Material.DIAMOND, 1))
        // Now there are 2 diamonds in total, but a creative player is not charged. Slots 5 and 6
        // still hold 1 each, and the sum of 2 also shows that the refused throw took nothing.
        steve.gameMode = GameMode.CREATIVE
        assertTrue(run.caught(steve, run.mob()))
        assertEquals(2, steve.inventory.getItem(5)!!.amount + steve.inventory.getItem(6)!!.amount)
    }

    @Test
    fun `a money cost is withdrawn through the registered economy and too little money is refused`() {
        val economy = StandInEconomy()
        val run = run("enable-money-cost" to true, economy = economy)
        run.mobs("cow.entity.money-cost" to 5.0)
        val steve = run.steve()
        // A balance of 8 minus the cost of 5 leaves 3. The next throw costs 5 again, more than 3,
        // so it is refused and the balance stays 3.
        economy.setBalance(steve, 8.0)
        assertTrue(run.caught(steve, run.mob()))
        assertEquals(3.0, economy.getBalance(steve))
        assertTrue(steve.messages.contains("§aYou paid 5.0 to catch the Cow."))
        assertFalse(run.caught(steve, run.mob(), "§cCatching a Cow costs 5.0."))
        assertEquals(3.0, economy.getBalance(steve))
    }
}
