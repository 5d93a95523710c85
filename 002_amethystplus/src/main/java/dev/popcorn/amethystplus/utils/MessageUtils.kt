/*
 * Shows short messages on the client player's action bar. The reason-based overload checks the
 * config flag and that a player exists, throttles through the shared lastMsgAt, and then maps the
 * reason to a translation key.
 */
package dev.popcorn.amethystplus.utils

import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.enums.PreventReason
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_746

object MessageUtils {
    var lastMsgAt = 0L

    fun sendActionBar(client: class_310, msg: String) {
        val player: class_746? = client.field_1724
        player?.method_7353(class_2561.method_43470(msg), true)
    }

    fun sendActionBar(reason: PreventReason?) {
        if (!ModConfig.get().showAlarmTexts) return

        val mc = class_310.method_1551()
        if (mc?.field_1724 == null) return

        val now = System.currentTimeMillis()
        // A call at 1100 ms that follows one at 1000 ms sees 100 < 150, returns early and leaves
        // lastMsgAt unchanged.
        if (now - lastMsgAt < 150) return  // throttle ~6.6/s
        lastMsgAt = now

        // Null or unmapped reasons show nothing, but they have still reset the throttle timestamp.
        val key = when (reason) {
            PreventReason.BUDDING_AMETHYST -> "text.amethystplus.prevent.budding"
            PreventReason.ONLY_CLUSTER -> "text.amethystplus.prevent.only_cluster"
            else -> null
        }
        key?.let {
            mc.field_1724!!.method_7353(class_2561.method_43471(it), true)
        }
    }
}
