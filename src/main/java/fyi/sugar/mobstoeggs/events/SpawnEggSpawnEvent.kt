/*
 * Spawns the stored mob when a player right-clicks a block with an egg carrying this plugin's
 * tags. A chain of early returns leaves the event untouched unless a specific set of conditions
 * all hold. The click must be on a block, and the item must have meta with "ismtespawnegg" equal
 * to 1 and a "mteentitytype" string. The player must also not be in adventure or spectator mode.
 * SpawnEntityWithDataEvent then spawns the mob, the stack shrinks in survival, and the event is
 * cancelled.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.GameMode
import org.bukkit.Location
import org.bukkit.NamespacedKey
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack
import org.bukkit.persistence.PersistentDataType

class SpawnEggSpawnEvent(private val plugin: Main): Listener {

    @EventHandler
    fun onEntitySpawnFromEggWithData(event:PlayerInteractEvent) {
        val playerTarget: Player = event.player
        val itemClicked: ItemStack? = event.item
        val eventAction = event.action
        val itemPerData = itemClicked?.itemMeta?.persistentDataContainer
        // Centre of the block above the clicked one
        var eventLocation: Location? = event.clickedBlock?.location?.run {
            Location(event.clickedBlock?.world, x + 0.5, y + 1, z + 0.5)
        }


        if (eventAction != Action.RIGHT_CLICK_BLOCK) return
        if (itemClicked == null) return
        if (!itemClicked.type.isItem) return
        if (!itemClicked.hasItemMeta()) return
        if (itemPerData == null || !itemPerData.has(NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER)) return
        // A key that is present but holds any value other than 1 is ignored.
        if (itemPerData.has(NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER) && itemPerData.get(NamespacedKey(plugin, "ismtespawnegg"), PersistentDataType.INTEGER) != 1) return
        if (!itemPerData.has(NamespacedKey(plugin, "mteentitytype"), PersistentDataType.STRING)) return
        val targetEntity: String = itemPerData.get(NamespacedKey(plugin, "mteentitytype"), PersistentDataType.STRING) ?: return
        eventLocation = eventLocation ?: return
        if (playerTarget.gameMode == GameMode.ADVENTURE || playerTarget.gameMode == GameMode.SPECTATOR) return
        SpawnEntityWithDataEvent(plugin, targetEntity, playerTarget, eventLocation, itemPerData).onEntitySpawnWithData()
        // Sets the main-hand amount from the clicked stack's amount, so a stack of 1 becomes 0 and
        // empties; creative keeps the stack.
        if (playerTarget.gameMode == GameMode.SURVIVAL) playerTarget.inventory.itemInMainHand.amount = itemClicked.amount - 1
        // Cancelling stops the held item's own right-click use from also happening.
        event.isCancelled = true
    }

}
