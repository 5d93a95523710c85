/*
 * Registers one client-side command tree, /amethystplus status, which reads the current ModConfig
 * and prints it to chat one line per setting. Registration goes through Fabric's client command
 * callback, so the tree is added whenever that event fires, not at the moment register is called.
 */
package dev.popcorn.amethystplus.command

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.context.CommandContext

import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.utils.ChatFmt
import dev.popcorn.amethystplus.utils.ColorUtils

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_7157

object CommandManager {

    fun register() {
        ClientCommandRegistrationCallback.EVENT.register { dispatcher: CommandDispatcher<FabricClientCommandSource>, _: class_7157 ->
            dispatcher.register(
                ClientCommandManager.literal("amethystplus")
                    .then(
                        ClientCommandManager.literal("status").executes { ctx: CommandContext<FabricClientCommandSource> ->
                            val cfg = ModConfig.get()

                            // The header is shaded by ColorUtils.gradientText between two ARGB
                            // colors; toInt() is needed because these hex literals exceed
                            // Int.MAX_VALUE and are therefore Long in Kotlin.
                            val title = ColorUtils.gradientText(
                                "[ AmethystPlus ▸ Status ]",
                                0xFFB95BFF.toInt(),
                                0xFFFF5BD5.toInt()
                            )
                            ctx.source.sendFeedback(title)

                            // Each flag line is a label with ChatFmt.onOff's rendering of the
                            // boolean appended, in the configured on/off chat colors.
                            ctx.source.sendFeedback(class_2561.method_43471("amethystplus.status.showAlarmTexts").method_10852(ChatFmt.onOff(cfg.showAlarmTexts, cfg.chatOnColor, cfg.chatOffColor)))
                            ctx.source.sendFeedback(class_2561.method_43471("amethystplus.status.onlyBreakClusters").method_10852(ChatFmt.onOff(cfg.onlyBreakClusters, cfg.chatOnColor, cfg.chatOffColor)))
                            ctx.source.sendFeedback(class_2561.method_43471("amethystplus.status.calculateTotalCost").method_10852(ChatFmt.onOff(cfg.calculateTotalCost, cfg.chatOnColor, cfg.chatOffColor)))
                            ctx.source.sendFeedback(class_2561.method_43471("amethystplus.status.includeShard").method_10852(ChatFmt.onOff(cfg.includeShard, cfg.chatOnColor, cfg.chatOffColor)))
                            // unitType is text, not a flag, so it is appended as-is in one fixed
                            // formatting instead of going through ChatFmt.onOff.
                            ctx.source.sendFeedback(class_2561.method_43471("amethystplus.status.unitType").method_10852(class_2561.method_43470(cfg.unitType).method_27692(class_124.field_1065)))

                            // Brigadier's command result, where 1 signals one success.
                            1
                        }
                    )
            )
        }
    }
}
