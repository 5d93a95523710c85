/*
 * Reads the game mode from field_1761 when it is present. When it is null, isSpectator falls back
 * to asking the player, while isCreative returns false.
 */
package dev.popcorn.amethystplus.utils

import net.minecraft.class_1934
import net.minecraft.class_310

public object GameModeCompat {
    public fun isCreative(client: class_310): Boolean =
        client.field_1761?.method_2920() == class_1934.field_9220

    public fun isSpectator(client: class_310): Boolean {
        val gm = client.field_1761?.method_2920()
        return if (gm != null) gm == class_1934.field_9219 else client.field_1724?.method_7325() == true
    }
}
