/*
 * Decides whether a player's attempt to capture a mob succeeds, and charges the configured cost
 * when it does. Settings are read once when the object is built, and the entity's own catch
 * chance, costs and name come from GetEntityFileData. onChallenge runs its checks in a fixed
 * order: random chance, baby, sheared, tamed, custom name, world list, region list, item cost,
 * money cost. The first failing check ends the attempt with false, and most checks also send a
 * language-file message to the player. Passing everything returns true.
 */
package fyi.sugar.mobstoeggs.events

import com.sk89q.worldedit.bukkit.BukkitAdapter
import com.sk89q.worldedit.util.Location
import com.sk89q.worldguard.WorldGuard
import com.sk89q.worldguard.protection.regions.RegionContainer
import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.data.GetEntityFileData
import kotlin.random.Random
import org.bukkit.ChatColor
import org.bukkit.GameMode
import org.bukkit.Material
import org.bukkit.OfflinePlayer
import org.bukkit.entity.Ageable
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.entity.Sheep
import org.bukkit.entity.Tameable
import org.bukkit.inventory.ItemStack

/**
 * Each instance judges one attempt, by one player, on one entity.
 */
class CaptureChallengeEvent(private val plugin: Main, private val entityHit: Entity, private val playerTarget: Player) {
    /**
     * These settings are read once when the object is built, so a config change applies only to
     * attempts that start afterwards.
     */
    private val itemCostEnabled = plugin.configmanager.fileConfig.getOrSetDefault("enable-item-cost", false) as Boolean
    private val moneyCostEnabled = plugin.configmanager.fileConfig.getOrSetDefault("enable-money-cost", false) as Boolean
    private val babyMobsEnabled = plugin.configmanager.fileConfig.getOrSetDefault("catch-baby-mobs", true) as Boolean
    private val shearedMobsEnabled = plugin.configmanager.fileConfig.getOrSetDefault("catch-sheared-mobs", true) as Boolean
    private val tamedMobsEnabled = plugin.configmanager.fileConfig.getOrSetDefault("catch-tamed-mobs", false) as Boolean
    private val namedMobsEnabled = plugin.configmanager.fileConfig.getOrSetDefault("catch-named-mobs", true) as Boolean
    private val namedMobsKeepName = plugin.configmanager.fileConfig.getOrSetDefault("named-mobs-keep-name", true) as Boolean
    private val worldsListCatching = plugin.configmanager.fileConfig.getStringList("worlds")
    private val regionListCatching = plugin.configmanager.fileConfig.getStringList("regions")
    private val ignoreCreativeCosts = plugin.configmanager.fileConfig.getOrSetDefault("ignore-creative-cost", true) as Boolean

    /**
     * Holds the per-entity-type values used below: catch chance, item cost, money cost and display
     * name.
     */
    private val getEntityFile = GetEntityFileData(plugin, entityHit.type)

    /**
     * Returns true when the capture should go ahead and false when it fails. Any item or money
     * cost is taken inside this call.
     */
    fun onChallenge(): Boolean {
        // The roll lies in [0, 100). It fails only when it is greater than the chance, so a chance
        // of 25 fails on a roll of 30 and passes on 20. A chance of 100 or more never fails here.
        // This is the only failure that sends no message.
        if (Random.nextDouble(0.0, 1.0) * 100 > getEntityFile.entityCatchChance) {
            return false // Catch failed
        }

        // Ageable covers any entity with an adult state. Only non-adults are rejected, and only
        // when catching baby mobs is turned off.
        if (!babyMobsEnabled && entityHit is Ageable && !entityHit.isAdult) {
            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-baby-not-allowed")))
            return false
        }

        if (!shearedMobsEnabled && entityHit is Sheep && entityHit.isSheared) {
            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-sheared-not-allowed")))
            return false
        }

        if (!tamedMobsEnabled && entityHit is Tameable && entityHit.isTamed) {
            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-tamed-not-allowed")))
            return false
        }

        if (entityHit.customName != null) { // If this mob has a custom name
            if (!namedMobsEnabled) {
                playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-named-not-allowed")))
                return false
            } else {
                // The name is cleared before the world, region and cost checks run, so it stays
                // cleared even if one of those checks later fails the attempt.
                if (!namedMobsKeepName) { // Set this mob custom name to blank
                    entityHit.customName = ""
                }
            }
        }

        // An empty list means no world restriction. Otherwise the list is either an allow list or
        // a deny list, chosen by catch-only-in-listed-worlds.
        if (worldsListCatching.isNotEmpty()) { // If anything is in the list, determine if the worlds list is a whitelist or blacklist
            val isWorldWhitelist: Boolean = plugin.configmanager.fileConfig.getOrSetDefault("catch-only-in-listed-worlds", false) as Boolean
            if (isWorldWhitelist) {
                if (!worldsListCatching.contains(playerTarget.world.name)) { // Player is not in a whitelisted world
                    playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-world-not-allowed")))
                    return false // Catch failed
                }
            } else if (worldsListCatching.contains(playerTarget.world.name)) { // Player is in a blacklisted world
                playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-world-not-allowed")))
                return false // Catch failed
            }
        }

        // The region check uses the mob's location, not the player's. As with worlds, an empty
        // list turns the check off.
        if (regionListCatching.isNotEmpty()) { // If anything is in the list, determine if the regions list is a whitelist or blacklist
            val isRegionWhitelist: Boolean = plugin.configmanager.fileConfig.getOrSetDefault("catch-only-in-listed-regions", false) as Boolean
            val wgContainer: RegionContainer = WorldGuard.getInstance().platform.regionContainer
            val currentLocation: Location = BukkitAdapter.adapt(entityHit.location)
            val wgRegionManager = wgContainer.createQuery()
            val wgRegions = wgRegionManager.getApplicableRegions(currentLocation)
            if (wgRegionManager != null) {
                // In allow-list mode, every region that applies at the location must be listed. A
                // location with no regions at all passes, because the loop has nothing to reject.
                if (isRegionWhitelist) {
                    val regions = wgRegions.regions
                    for (region in regions) {
                        if (!regionListCatching.contains(region.id.toString())) { // Mob is not in a whitelisted region
                            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-region-not-allowed")))
                            return false // Catch failed
                        }
                    }
                } else {
                    // In deny-list mode, any single listed region at the location is enough to
                    // fail.
                    val regions = wgRegions.regions
                    for (region in regions) {
                        if (regionListCatching.contains(region.id.toString())) { // Mob is in a blacklisted region
                            playerTarget.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString("catch-fail-region-not-allowed")))
                            return false // Catch failed
                        }
                    }
                }
            }
        }

        if (itemCostEnabled) {
            val itemCost = getEntityFile.entityItemCost.uppercase()
            // The cost is written as MATERIAL-COUNT. For example "diamond-2" becomes "DIAMOND-2",
            // which gives Material DIAMOND and price 2. An unknown material name or a non-numeric
            // count throws instead of returning false.
            val itemSplit = itemCost.split("-")
            val itemType: ItemStack = ItemStack(Material.valueOf(itemSplit[0]))
            val itemPrice: Int = itemSplit[1].toInt()

            // containsAtLeast adds up matching items across all inventory slots. For example, 1
            // diamond in one slot and 1 in another meet a price of 2.
            if (!playerTarget.inventory.containsAtLeast(itemType, itemPrice)) {
                playerTarget.sendMessage(ChatColor.translateAlternateColorCodes(
                    '&',
                    plugin.configmanager.language.getString("catch-fail-no-item")
                        .replace("%itemamount%", itemPrice.toString())
                        .replace("%item%",  itemType.type.name.lowercase())
                        .replace("%mobname%", getEntityFile.entityName)))
                return false
            } else {
                // A creative player must still hold the items, but nothing is taken. Returning
                // true here also skips the money-cost block entirely.
                if (ignoreCreativeCosts && playerTarget.gameMode == GameMode.CREATIVE) {
                    return true
                } else {
                    // removeItem takes the amount stored on the stack, so the amount is set to the
                    // price first.
                    itemType.amount = itemPrice
                    playerTarget.inventory.removeItem(itemType)

                    playerTarget.sendMessage(ChatColor.translateAlternateColorCodes(
                        '&',
                        plugin.configmanager.language.getString("catch-success-with-item")
                            .replace("%itemamount%", itemPrice.toString())
                            .replace("%item%",  itemType.type.name.lowercase())
                            .replace("%mobname%", getEntityFile.entityName)))
                }
            }
        }

        if (moneyCostEnabled) {
            val moneyCost: Double = getEntityFile.entityMoneyCost

            // The balance is read through the plugin's economy handle. The !! throws if that
            // handle is null.
            if (plugin.econ?.getBalance(playerTarget as OfflinePlayer)!! < moneyCost) {
                playerTarget.sendMessage(ChatColor.translateAlternateColorCodes(
                    '&',
                    plugin.configmanager.language.getString("catch-fail-no-money"))
                    .replace("%money%", moneyCost.toString())
                    .replace("%mobname%", getEntityFile.entityName))

                return false
            } else {
                // As with items, a creative player must still have enough money, but no withdrawal
                // happens and the method returns at once.
                if (ignoreCreativeCosts && playerTarget.gameMode == GameMode.CREATIVE) {
                    return true
                } else {
                    // The success message is sent only when the withdrawal reports success. The
                    // method returns true whether or not it did.
                    val r = plugin.econ?.withdrawPlayer(playerTarget as OfflinePlayer, moneyCost)
                    if (r != null && r.transactionSuccess()) {
                        playerTarget.sendMessage(ChatColor.translateAlternateColorCodes(
                            '&',
                            plugin.configmanager.language.getString("catch-success-with-money")
                                .replace("%money%",  moneyCost.toString())
                                .replace("%mobname%", getEntityFile.entityName)))
                    }
                }
            }
        }

        // Reached when every enabled check has passed and any non-creative cost has been taken.
        return true // Catch succeeded!
    }
}
