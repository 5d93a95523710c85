/*
 * Decides whether breaking the block at a position should be prevented. It returns NONE unless a
 * world and player exist and KeyBindingManager reports enabled, and otherwise classifies the
 * block.
 */
package dev.popcorn.amethystplus.utils

import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.enums.PreventReason
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_310
import net.minecraft.class_638

object ReasonManager {
    fun getPreventReason(pos: class_2338): PreventReason {
        val mc = class_310.method_1551() ?: return PreventReason.NONE
        if (mc.field_1687 == null || mc.field_1724 == null) return PreventReason.NONE
        if (!KeyBindingManager.isEnabled()) return PreventReason.NONE

        val world: class_638 = mc.field_1687!!
        val b: class_2248 = world.method_8320(pos).method_26204()

        // This is checked before the config, so this block is blocked whether or not
        // onlyBreakClusters is set.
        if (b == class_2246.field_27160)
            return PreventReason.BUDDING_AMETHYST

        val config = ModConfig.get()
        // Blocks not listed below, and every block when this option is off, fall through to NONE.
        if (config.onlyBreakClusters) {
            // Fully grown clusters may be broken; the smaller bud stages are blocked
            when (b) {
                class_2246.field_27161 -> return PreventReason.NONE
                class_2246.field_27164,
                class_2246.field_27163,
                class_2246.field_27162 -> return PreventReason.ONLY_CLUSTER
            }
        }

        return PreventReason.NONE
    }
}
