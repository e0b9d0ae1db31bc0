/*
 * Parses the /mte arguments and hands each subcommand to its handler. give checks, in order, the
 * give permission, a player name, an online player and a whole amount of at least 1, then creates
 * the capsules through CapsuleCreateEvent. reload checks its own permission and runs
 * ConfigManager.setup again. Every refusal and confirmation goes through sendLanguageMessage, so
 * the language file must be loaded by setup before any command arrives.
 */
package fyi.sugar.mobstoeggs.utility

import fyi.sugar.mobstoeggs.Main
import fyi.sugar.mobstoeggs.events.CapsuleCreateEvent
import org.bukkit.ChatColor
import org.bukkit.command.Command
import org.bukkit.command.CommandExecutor
import org.bukkit.command.CommandSender

/**
 * Runs /mte: "give <player> <amount>" hands out capsules, "reload" reads the plugin's files again.
 * Every wrong use gets its own message from the language file and changes nothing.
 */
class CommandManager(private val plugin: Main) : CommandExecutor {
    override fun onCommand(sender: CommandSender, command: Command, label: String, args: Array<String>): Boolean {
        // The first argument is matched case-insensitively, so GIVE also works; no argument at all
        // gives null and falls through to the usage message.
        when (args.getOrNull(0)?.lowercase()) {
            "give" -> give(sender, args)
            "reload" -> reload(sender)
            else -> sendLanguageMessage(sender, "command-usage")
        }
        // Returning true in every case keeps Bukkit from also sending the usage text from
        // plugin.yml, since the language file's usage message already covers wrong use.
        return true
    }

    private fun give(sender: CommandSender, args: Array<String>) {
        if (!sender.hasPermission("mobstoeggs.give")) {
            sendLanguageMessage(sender, "command-no-permission")
            return
        }
        val playerName = args.getOrNull(1)
        if (playerName == null) {
            sendLanguageMessage(sender, "command-usage")
            return
        }
        val targetPlayer = plugin.server.getPlayer(playerName)
        if (targetPlayer == null) {
            sendLanguageMessage(sender, "command-player-not-online", playerName)
            return
        }
        // A non-number such as "lots" and a missing third argument both give null; 0 and negative
        // numbers are caught by the check below.
        val amount = args.getOrNull(2)?.toIntOrNull()
        if (amount == null || amount < 1) {
            sendLanguageMessage(sender, "command-invalid-amount")
            return
        }
        // A full inventory gets the capsules dropped at the player's feet instead.
        CapsuleCreateEvent(plugin, amount, targetPlayer, targetPlayer.inventory.firstEmpty() == -1).onCapsuleCreate()
    }

    private fun reload(sender: CommandSender) {
        if (!sender.hasPermission("mobstoeggs.reload")) {
            sendLanguageMessage(sender, "command-no-permission")
            return
        }
        // setup reads config.yml, mobs.yml and the language file again, so the confirmation below
        // already comes from the reloaded language file.
        plugin.configmanager.setup()
        sendLanguageMessage(sender, "command-reloaded")
    }

    private fun sendLanguageMessage(sender: CommandSender, key: String, playerName: String = "") {
        // Every key passed here must be present in the language file, because its text is used
        // without a null check. %player% is replaced with playerName, which is empty for messages
        // that name no player. The & colour codes become §, so "&c" turns into "§c".
        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.configmanager.language.getString(key).replace("%player%", playerName)))
    }
}
