/*
 * Reads one mob's settings from the mobs file once, at construction, under keys prefixed with the
 * entity type's enum name in lower case.
 */
package fyi.sugar.mobstoeggs.data

import fyi.sugar.mobstoeggs.Main
import org.bukkit.entity.EntityType
import java.util.Locale

class GetEntityFileData(plugin: Main, entityType: EntityType) {
    /**
     * For example EntityType.PIG gives "pig", so the keys become "pig.entity.enabled",
     * "pig.egg.egg-data.lore" and so on.
     */
    private val entity = entityType.toString().lowercase(Locale.ROOT)
    /**
     * A missing key yields the Bukkit defaults: false for booleans, null for getString and
     * getList, 0 for numbers and an empty list for getStringList.
     */
    val entityEnabled = plugin.configmanager.        fileMobs.getBoolean("$entity.entity.enabled")
    val entityName = plugin.configmanager.        fileMobs.getString("$entity.entity.entity-name")
    val entityItemCost = plugin.configmanager.        fileMobs.getString("$entity.entity.item-cost")
    val entityMoneyCost = plugin.configmanager.        fileMobs.getDouble("$entity.entity.money-cost")
    val entityCatchChance = plugin.configmanager.        fileMobs.getDouble("$entity.entity.catch-chance")
    val entityEggData = plugin.configmanager.        fileMobs.getList("$entity.egg.egg-data.data")
    val entityEggMaterial = plugin.configmanager.        fileMobs.getString("$entity.egg.egg-data.material")
    val entityEggName = plugin.configmanager.        fileMobs.getString("$entity.egg.egg-data.name")
    val entityEggLore = plugin.configmanager.        fileMobs.getStringList("$entity.egg.egg-data.lore")
    val entityEggCustomModelData = plugin.configmanager.        fileMobs.getInt("$entity.egg.egg-data.custom-model-data")
}
