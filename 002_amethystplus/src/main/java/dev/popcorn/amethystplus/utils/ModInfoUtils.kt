/*
 * Reads the amethystplus mod's metadata from the Fabric loader and exposes its name, version and
 * authors, with fallback text when a value is empty.
 */
package dev.popcorn.amethystplus.utils

import net.fabricmc.loader.api.FabricLoader
import net.fabricmc.loader.api.ModContainer

object ModInfoUtils {
    /**
     * Resolved once, when the object is first used. A missing container throws, so object
     * initialization fails.
     */
    private val modContainer: ModContainer = FabricLoader.getInstance().getModContainer("amethystplus")
        .orElseThrow { IllegalStateException("Mod container for 'amethystplus' not found!") }

    val name: String
        get() = modContainer.metadata.name.ifEmpty { "Unknown Mod" }

    val ver: String
        get() = modContainer.metadata.version.friendlyString.ifEmpty { "Unknown Version" }

    val author: String
        get() = modContainer.metadata.authors.takeIf { it.isNotEmpty() }?.joinToString(", ") { it.name } ?: "Unknown Author"
}
