package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import java.util.Locale

class CapsuleCreateEvent(// Plugin instance, this can be used to get config and etc.
    private val plugin: Main,
    // Amount of items to add to inventory
    private val amount: Int,
    // Target player to add the capsule to, or drop on ground.
    private val targetPlayer: Player,
    // bool to determine if the capsule should drop on the ground or if it should be added to
    // the player's inventory.
    private val dropOnGround: Boolean
) {

    /**
     * Builds one stack of the configured capsule and either gives it or drops it at the player's
     * feet.
     */
    fun onCapsuleCreate() {

        // Generate item from config
        val capsuleMaterial = ItemStack(Material.valueOf(
                (plugin.configmanager.fileConfig
                    .getOrSetDefault("capsule.projectile-type", "Snowball")
                        as String).uppercase(
                    Locale.ROOT)))

        // Get lore lines from config.yml
        val capsuleLore: List<String?> =
            plugin.configmanager.fileConfig.getStringList("capsule.lore")
        // Get custom-model-data value from config.yml.
        val capsuleData =
            plugin.configmanager.fileConfig
                .getOrSetDefault("capsule.data", -1)

        // Gen item meta for changes
        val capsuleMeta = capsuleMaterial.itemMeta

        // This will overwrite the item's name to the one given in config.yml
        capsuleMeta?.setDisplayName(
                ChatColor.translateAlternateColorCodes('&',
                        plugin.configmanager.fileConfig
                                .getOrSetDefault("capsule.name", "")))

        // This will overwrite existing lore or add the item meta's lore lines from
        // config.yml
        capsuleMeta?.setLore(capsuleLore.map { s: String? ->
            ChatColor.translateAlternateColorCodes(
                '&',
                s!!
            )
        })

        // if the value is -1, then we will simply ignore this feature.
        // this will also be reflected on config.yml
        if (capsuleData != -1 && capsuleMeta != null) {
            capsuleMeta.setCustomModelData(capsuleData)
        }

        // Add meta to item
        capsuleMaterial.itemMeta = capsuleMeta
        // Set amount of item to give to the player
        capsuleMaterial.amount = amount

        // Only the inventory path sends the chat message; dropping is silent.
        if (!dropOnGround) {
            // Add item to Player's inventory.
            targetPlayer.inventory.addItem(capsuleMaterial)
            // Send message in chat screen
            targetPlayer.sendMessage(
                ChatColor.translateAlternateColorCodes(
                    '&',
                    plugin.configmanager.language.getString("catch-capsule-created").replace("%amount%", amount.toString())
                )
            )
        } else {
            // The whole stack drops at the player's location as one item entity.
            targetPlayer.world.dropItem(targetPlayer.location, capsuleMaterial)
        }
    }

}
