/*
 * Turns a hit entity into a dropped spawn egg item and removes the entity. All egg settings are
 * read once, when the object is constructed: material, name, lore and model data come from
 * GetEntityFileData for the entity's type. The item meta is also fetched then, and EntityEggData
 * writes into that meta's data container. onSpawnEggCreate then adds two marker tags, name, lore
 * and model data to the same meta. It stores the meta back on the item, drops the item at the
 * entity's location, deletes the entity and messages the player.
 */
package fyi.sugar.mobstoeggs.events

import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.data.EntityEggData
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import org.bukkit.ChatColor
import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.inventory.ItemStack
import org.bukkit.inventory.meta.ItemMeta
import org.bukkit.persistence.PersistentDataContainer
import org.bukkit.persistence.PersistentDataType

class SpawnEggCreateEvent(
    private val plugin: Main,
    private val entityHit: Entity,
    private val playerTarget: Player
) {
    private val getEntityFile: GetEntityFileData = GetEntityFileData(plugin, entityHit.type)
    private val eggMaterial: String = getEntityFile.entityEggMaterial
    /**
     * Material.valueOf throws IllegalArgumentException at construction if the configured material
     * name is not an exact Material constant.
     */
    private val entitySpawnEgg: ItemStack = ItemStack(Material.valueOf(eggMaterial))
    private val entitySpawnEggName: String = getEntityFile.entityEggName
    private val entitySpawnEggLore: List<String>? = getEntityFile.entityEggLore
    private val entitySpawnEggCustomModelData: Int = getEntityFile.entityEggCustomModelData
    private val entitySpawnEggMeta: ItemMeta? = entitySpawnEgg.itemMeta
    /**
     * Runs during construction, against the same meta object that onSpawnEggCreate later writes
     * back to the item.
     */
    private val entitySpawnEggData: PersistentDataContainer? = entitySpawnEggMeta?.let {
        EntityEggData(plugin, entityHit, playerTarget, it.persistentDataContainer).setEntitySpawnEggDataTags()
    }

    fun onSpawnEggCreate() {
        // The `!!` throws if the item has no meta, and the smart cast it creates lets the
        // following lines use the meta directly.
        entitySpawnEggMeta!!.setDisplayName(ChatColor.translateAlternateColorCodes('&', entitySpawnEggName))
        // Stores the EntityType constant name, e.g. "ZOMBIE", which SpawnEggSpawnEvent reads and
        // hands to EntityType.valueOf.
        entitySpawnEggMeta.persistentDataContainer.set(
            NamespacedKey(plugin, "mteentitytype"),
            PersistentDataType.STRING,
            entityHit.type.toString()
        )
        // The value 1 is the marker SpawnEggSpawnEvent requires before it treats an item as one of
        // these eggs.
        entitySpawnEggMeta.persistentDataContainer.set(
            NamespacedKey(plugin, "ismtespawnegg"),
            PersistentDataType.INTEGER,
            1
        )
        // A null lore list sets null, leaving the item with no lore.
        entitySpawnEggMeta.lore = entitySpawnEggLore?.map { ChatColor.translateAlternateColorCodes('&', it) }
        // -1 means no custom model data is applied.
        if (entitySpawnEggCustomModelData != -1) {
            entitySpawnEggMeta.setCustomModelData(entitySpawnEggCustomModelData)
        }
        // Bukkit's getItemMeta hands out a copy, so none of the edits above reach the item until
        // the meta is assigned back here.
        entitySpawnEgg.itemMeta = entitySpawnEggMeta
        val entitySpawnEggData = entitySpawnEggData
        entityHit.world.dropItem(entityHit.location, entitySpawnEgg)
        // Removed only after the drop, so the drop can still use the entity's world and location.
        entityHit.remove()
        playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-success").replace("%mobname%", getEntityFile.entityName, false)))
    }
}
