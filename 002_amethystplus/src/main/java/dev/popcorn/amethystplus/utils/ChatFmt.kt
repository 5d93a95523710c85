package dev.popcorn.amethystplus.utils

import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.enums.IconType
import net.minecraft.class_2561
import net.minecraft.class_5251

public object ChatFmt {
    /**
     * Both the label and the colour follow b. Alpha bits are stripped before the colour is used.
     * With useChatIcon on, the label carries the CIRCLE icon.
     */
    @Suppress("SameParameterValue")
    public fun onOff(b: Boolean, onRgb: Int, offRgb: Int): class_2561 {
        val c = if (b) onRgb else offRgb
        val label = if (b) "ON" else "OFF"
        return class_2561.method_43470(if (ModConfig.get().useChatIcon) "${IconType.CIRCLE.symbol} $label" else label)
            .method_27694 { st -> st.method_27703(class_5251.method_27717(c and 0xFFFFFF)) }
    }
}
