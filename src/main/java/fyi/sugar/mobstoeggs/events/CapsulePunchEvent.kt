/*
 * Handles catching a mob by punching it with a capsule when catch-method.punch is enabled. The
 * damage event passes through a chain of guards: the damager is a human, the main-hand item has
 * the capsule material, CapsuleItemCheckEvent accepts its name and lore, the mob is enabled in the
 * mobs file, and the player has the per-mob permission. The first failed guard returns early. Once
 * all pass, CaptureOutcomeEvent handles the result and one capsule is taken from the main hand.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.entity.HumanEntity
import org.bukkit.entity.Player
import org.bukkit.event.EventHandler
import org.bukkit.event.Listener
import org.bukkit.event.entity.EntityDamageByEntityEvent
import org.bukkit.inventory.ItemStack
import java.util.Locale

class CapsulePunchEvent(// Plugin instance, this can be used to get config and etc.
    private val plugin: Main
) : Listener {
    /**
     * Runs for every entity-damage-by-entity event, so the capsule material and the punch flag are
     * read from config on each hit; for example the default "Snowball" is upper-cased to
     * Material.SNOWBALL.
     */
    @EventHandler
    fun onCapsulePunchEvent(event: EntityDamageByEntityEvent) {
        // Generate item from config
        val theCapsule = ItemStack(
            Material.valueOf(
                (plugin.configmanager.fileConfig
                    .getOrSetDefault("capsule.projectile-type", "Snowball") as String).uppercase(
                    Locale.ROOT
                )
            )
        )
        // With the default of false, the handler does nothing for any hit.
        val usingPunchMethod: Boolean =
            plugin.configmanager.fileConfig.getOrSetDefault(
                "catch-method.punch",
                false
            ) as Boolean

        val damager = event.damager
        val hitEntity = event.entity

        if (usingPunchMethod) {
            if (damager !is HumanEntity) {
                if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger
                        .info(
                            "Event CapsulePunchEvent: Event cancelled because damager was not a player."
                        )
                }
                return
            }
            // Only the material is compared here; the name and lore are checked later by
            // CapsuleItemCheckEvent.
            if (damager.inventory.itemInMainHand.type != theCapsule.type) {
                if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger
                        .info(
                            "Event CapsulePunchEvent: Event cancelled because the capsule was not correct."
                        )
                }
                return
            }
            val itemCapsule = (damager as Player).inventory.itemInMainHand

            val getEntityFile =
                GetEntityFileData(plugin, hitEntity.type)
            val isEntityEnabled: Boolean = getEntityFile.entityEnabled

            // Returns without telling the player; the reason is logged by CapsuleItemCheckEvent
            // only when debug is on.
            if (!CapsuleItemCheckEvent(plugin, itemCapsule).onCapsuleItemCheck()) {
                return
            }

            if (!isEntityEnabled) {
                if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger.info(
                        "Event CapsulePunchEvent: Cancelled because entity hit is not enabled in the mobs.yml.")
                }
                return
            }

            // The node uses the lower-case type name, so catching a pig needs
            // mobstoeggs.catch.pig.
            if (!damager.hasPermission("mobstoeggs.catch.${hitEntity.type.toString().lowercase()}")) {
                damager.sendMessage(
                    ChatColor.translateAlternateColorCodes(
                        '&',
                        plugin.configmanager.language.getString("catch-fail-no-permission")
                            .replace("%mobname%", getEntityFile.entityName)))
                if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger
                        .info(
                            "Event CapsulePunchEvent: Cancelled because the player that threw the capsule projectile does not have permission to catch this mob."
                        )
                }
                return
            }

            // Nothing here checks the outcome before the capsule is removed.
            val eggCapsuleOutcomeEvent = CaptureOutcomeEvent(
                plugin, event.entity, damager
            )
            // Afterwards the main-hand stack is set to the amount read before the outcome minus
            // one, so 5 capsules become 4.
            eggCapsuleOutcomeEvent.onOutcome()

            (event.damager as? Player)?.inventory?.itemInMainHand?.amount =
                (itemCapsule.amount - 1)
        }
    }
}
