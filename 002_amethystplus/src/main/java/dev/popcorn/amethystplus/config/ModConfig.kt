/*
 * Holds the mod's user settings and their persistence: every @SerialEntry field is read from and
 * written to a pretty-printed JSON5 file through a YACL ConfigClassHandler kept in the companion
 * object. Callers load once at startup, use get to read the live instance, and save to write it
 * back.
 */
package dev.popcorn.amethystplus.config

import com.google.gson.GsonBuilder

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import dev.isxander.yacl3.config.v2.api.SerialEntry
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder

import java.nio.file.Path

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2960

class ModConfig {
    @SerialEntry
    var showAlarmTexts: Boolean = true
    @SerialEntry
    var onlyBreakClusters: Boolean = true
    @SerialEntry
    var calculateTotalCost: Boolean = true
    @SerialEntry
    var includeShard: Boolean = true
    @SerialEntry
    var useChatIcon: Boolean = true

    /**
     * ARGB colors stored as Int. For example, 0xFF32D74B is a Long literal, and toInt() keeps the
     * same 32 bits, which gives a negative Int.
     */
    @SerialEntry
    var chatOnColor: Int  = 0xFF32D74B.toInt()
    @SerialEntry
    var chatOffColor: Int = 0xFF9AA0A6.toInt()

    @SerialEntry
    var shardCost: Int       = 1_000
    @SerialEntry
    var smallBudCost: Int    = 500
    @SerialEntry
    var mediumBudCost: Int   = 1_500
    @SerialEntry
    var largeBudCost: Int    = 2_500
    @SerialEntry
    var clusterCost: Int     = 3_500

    @SerialEntry
    var unitType: String = "$"
    @SerialEntry
    var useBlank: Boolean = false

    @SerialEntry
    var startColor: Int = 0xFFBCFF7A.toInt()
    @SerialEntry
    var endColor: Int   = 0xFF00FFC4.toInt()

    companion object {
        val ID: class_2960 = class_2960.method_60655("amethystplus", "config")

        @JvmStatic
        val HANDLER: ConfigClassHandler<ModConfig> = ConfigClassHandler.createBuilder(ModConfig::class.java)
            .id(ID)
            .serializer { config ->
                GsonConfigSerializerBuilder.create(config)
                    .setPath(configPath())
                    .appendGsonBuilder(GsonBuilder::setPrettyPrinting)
                    .setJson5(true)
                    .build()
            }.build()

        // Returns the handler's current instance, whose values match the file only after load has
        // run.
        @JvmStatic
        fun get(): ModConfig           = HANDLER.instance()
        @JvmStatic
        fun load(): Boolean  = HANDLER.load()
        @JvmStatic
        fun save()  { HANDLER.save() }

        @JvmStatic
        fun configPath(): Path = FabricLoader.getInstance().configDir.resolve("amethystplus.json5")
    }
}
