/*
 * Sends /mte through the server's command dispatcher and checks the results: give with a custom
 * capsule name and lore, give to a player whose inventory is full, reload of an edited config.yml,
 * and each kind of wrong use. The console sends the commands when permissions do not matter, and
 * players with or without the give and reload permissions test the refusals.
 */
package fyi.sugar.mobstoeggs

import org.bukkit.Material
import org.bukkit.entity.Item
import org.bukkit.inventory.ItemStack
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class CommandTest {
    @TempDir
    lateinit var folder: File

    @Test
    fun `give puts capsules in the player's inventory and tells them`() {
        val run = StandInRun(folder, mapOf("capsule.name" to "&bCapsule", "capsule.lore" to listOf("&7Throw me")))
        val steve = run.player()
        // dispatchCommand returns true here, since onCommand returns true in every case.
        assertTrue(run.server.dispatchCommand(run.server.consoleSender, "mte give Steve 3"))
        // Slot 0 is the first empty slot of an empty inventory.
        val capsules = steve.inventory.getItem(0)
        assertEquals(Material.SNOWBALL, capsules.type)
        assertEquals(3, capsules.amount)
        // The &b in the setting comes back as §b.
        assertEquals("§bCapsule", capsules.itemMeta!!.displayName)
        assertEquals(listOf("§7Throw me"), capsules.itemMeta!!.lore)
        assertEquals(listOf("§aYou received §e3 §acapsule(s)."), steve.messages)
    }

    @Test
    fun `give drops the capsules at the feet of a player whose inventory is full`() {
        val run = StandInRun(folder)
        val steve = run.player()
        // 36 full stacks fill every main inventory slot, so firstEmpty() is -1 and give drops the
        // capsules instead.
        repeat(36) { steve.inventory.setItem(it, ItemStack(Material.STONE, 64)) }
        run.server.dispatchCommand(run.server.consoleSender, "mte give Steve 2")
        val dropped = run.world.entities.filterIsInstance<Item>().single()
        assertEquals(steve.location, dropped.location)
        assertEquals(Material.SNOWBALL, dropped.itemStack.type)
        assertEquals(2, dropped.itemStack.amount)
    }

    @Test
    fun `reload reads an edited config yml`() {
        val run = StandInRun(folder)
        val admin = run.player("Admin", "mobstoeggs.reload", "mobstoeggs.give")
        val configFile = File(run.plugin.dataFolder, "config.yml")
        // The change to projectile-type on disk is seen only after reload, and give afterwards
        // makes egg capsules.
        configFile.writeText(configFile.readText().replace("projectile-type: Snowball", "projectile-type: Egg"))
        run.server.dispatchCommand(admin, "mte reload")
        // single() also shows that reload sent no other message.
        assertEquals("§aMobsToEggs files reloaded.", admin.messages.single())
        run.server.dispatchCommand(admin, "mte give Admin 1")
        assertEquals(Material.EGG, admin.inventory.getItem(0).type)
    }

    @Test
    fun `wrong use gives nothing and says why`() {
        val run = StandInRun(folder)
        val steve = run.player()
        val admin = run.player("Admin", "mobstoeggs.give")
        // Steve has no permissions, so give and reload are both refused with the same message.
        run.server.dispatchCommand(steve, "mte give Steve 3")
        run.server.dispatchCommand(steve, "mte reload")
        assertEquals(listOf("§cYou do not have permission to do that."), steve.messages.distinct())
        // The expected messages, in order: a missing subcommand, an unknown subcommand and give
        // without a name each get the usage message, Alex gets "not online", and both "lots" and a
        // missing amount get the invalid amount message.
        for (line in listOf("mte", "mte spawn", "mte give", "mte give Alex 1", "mte give Steve lots", "mte give Steve")) {
            run.server.dispatchCommand(admin, line)
        }
        assertEquals(listOf("usage", "usage", "usage", "§cAlex is not online.", "amount", "amount"),
            admin.messages.map { if (it.startsWith("§eUsage")) "usage" else if (it.contains("amount")) "amount" else it })
        // None of the refused commands created anything, either in an inventory or as a dropped
        // item.
        assertTrue(steve.inventory.isEmpty && admin.inventory.isEmpty && run.world.entities.isEmpty())
    }
}
