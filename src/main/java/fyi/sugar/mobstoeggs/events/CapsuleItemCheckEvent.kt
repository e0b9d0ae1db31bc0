/*
 * Decides whether an item counts as a capsule by comparing its display name and lore with the
 * colour-translated values from config.yml. Each comparison is skipped when its config value is
 * empty. A mismatch returns false and logs the reason only when debug is on.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.ChatColor
import org.bukkit.inventory.ItemStack

public class CapsuleItemCheckEvent(
        // Plugin instance, this can be used to get config and etc.
        private val plugin: Main,
        // Target projectile to check item
        private val targetItemStack: ItemStack
) {
    /**
     * Expects the item to have meta, since itemMeta is dereferenced with !!.
     */
    fun onCapsuleItemCheck(): Boolean {
        if (!plugin.configmanager.fileConfig.getString("capsule.name").equals("", true)) {
            if (targetItemStack.itemMeta!!.displayName != ChatColor.translateAlternateColorCodes('&', plugin.configmanager.fileConfig.getOrSetDefault("capsule.name", ""))) {
                return if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger
                        .info(
                            "Event CapsuleItemCheckEvent: Cancelled because projectile thrown does not have the same display name as the one in the config."
                        )
                    false
                } else false
            }
        }

        val lore: List<String?> = plugin.configmanager.fileConfig.getStringList("capsule.lore")

        if (lore.isNotEmpty()) { // If empty, ignore this feature.
            // List equality is used, so line order and count must match: config lore ["&aCatch"]
            // matches only an item whose lore is the single line "§aCatch".
            if (targetItemStack.itemMeta!!.lore != plugin.configmanager.fileConfig.getStringList("capsule.lore").map { ChatColor.translateAlternateColorCodes('&', it as String) }) {
                // Both branches return false; debug only adds the log line.
                return if (plugin.doDebug["DoDebug"] == true) {
                    plugin.logger.info("Event CapsuleItemCheckEvent: Cancelled because projectile thrown does not have the same lore lines as the one in the config.")
                    false
                } else false
            }
        }

        return true
    }

}
