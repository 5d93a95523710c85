/*
 * Client entry point that sets the mod up in a fixed order: it loads the config, registers the
 * keybinding and the command, attaches the earnings overlay, and then hooks a config save to
 * client shutdown. Each stage sits in its own try, so a failure is logged and the later stages
 * still run.
 */
package dev.popcorn.amethystplus

import dev.popcorn.amethystplus.command.CommandManager
import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.earnings.EarningsOverlay
import dev.popcorn.amethystplus.utils.KeyBindingManager
import dev.popcorn.amethystplus.utils.LoggerUtils
import dev.popcorn.amethystplus.utils.ModInfoUtils

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents
import net.minecraft.class_310

@Environment(EnvType.CLIENT)
class AmethystPlus : ClientModInitializer {
    override fun onInitializeClient() {
        val modName = ModInfoUtils.name
        val modVer = ModInfoUtils.ver
        val author = ModInfoUtils.author
        LoggerUtils.log("[$modName] v$modVer by $author")
        LoggerUtils.log("Initializing...")

        LoggerUtils.log("Loading ModConfig...")
        // The config is loaded before the keybinding, command and overlay are set up; if load
        // throws, the error is only logged and startup continues.
        try {
            ModConfig.load()
            LoggerUtils.log("Loaded ModConfig")
        } catch (e: Exception) {
            LoggerUtils.error("Failed to load ModConfig : $e")
        }

        LoggerUtils.log("Registering KeyBinding & Commands...")
        // Both calls share one try, so an exception from KeyBindingManager.init skips
        // CommandManager.register.
        try {
            KeyBindingManager.init()
            LoggerUtils.log("Registered KeyBinding")
            CommandManager.register()
            LoggerUtils.log("Registered Command")
        } catch (e: Exception) {
            LoggerUtils.error("Failed to register keybinding or commands : $e")
        }

        LoggerUtils.log("Registering Earning Overlay...")
        try {
            EarningsOverlay().init()
        } catch (e: Exception) {
            LoggerUtils.error("Failed to register overlay : $e")
        }

        // Writes the config to disk as the client stops; a save error is logged, not rethrown.
        ClientLifecycleEvents.CLIENT_STOPPING.register { _: class_310 ->
            LoggerUtils.log("Saving ModConfig...")
            try {
                ModConfig.save()
                LoggerUtils.log("Saved ModConfig")
            } catch (e: Exception) {
                LoggerUtils.error("Failed to save ModConfig : $e")
            }
        }
        LoggerUtils.log("Initialized")
    }
}
