/*
 * Controls spawn-egg clicks so that vanilla egg use can only go through on a spawner. It acts on
 * any held item whose material name contains "_SPAWN_EGG", and leaves every other item alone. The
 * event is cancelled in four cases: spawner changes are turned off in config, the action is not a
 * right-click on a block, the block is not a spawner, or the player lacks
 * "mobstoeggs.spawner.<type>". Only when every check passes does the event stay uncancelled for
 * the server to handle.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.block.Block
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.block.Action
import org.bukkit.event.player.PlayerInteractEvent
import org.bukkit.inventory.ItemStack

class SpawnerInteractEvent(private val plugin: Main): Listener {

    @EventHandler
    fun onMobSpawnerClick(event: PlayerInteractEvent) {
        val playerTarget: Player = event.player
        val itemClicked: ItemStack? = event.item
        val blockTarget: Block? = event.clickedBlock
        val eventAction: Action = event.action
        // For example, ZOMBIE_VILLAGER_SPAWN_EGG becomes "zombie_villager".
        val entityType: String? = itemClicked?.type?.name?.replace("_SPAWN_EGG", "", false)?.lowercase()
        // Defaults to true and writes the default when the key is absent.
        val isChangeSpawner = plugin.configmanager.fileConfig.getOrSetDefault("global-values.change-spawners", true) as Boolean

        // Any other held item is left alone.
        if (itemClicked != null && itemClicked.type.name.contains("_SPAWN_EGG")) {
            if (!isChangeSpawner) {
                event.isCancelled = true
                return
            }
            if (eventAction != Action.RIGHT_CLICK_BLOCK) {
                event.isCancelled = true
                return
            }
            if (blockTarget?.type != Material.SPAWNER) {
                event.isCancelled = true
                return
            }
            if (!playerTarget.hasPermission("mobstoeggs.spawner.$entityType")) {
                // The underscore replacement applies to the whole message, so the mob shows as
                // "zombie villager".
                playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("spawner-change-no-permission").replace("%mobname%", entityType!!, false).replace("_", " ", false)))
                event.isCancelled = true
                return
            }

        }
    }

}
