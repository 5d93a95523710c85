package dev.popcorn.amethystplus.utils

import net.minecraft.class_2561
import net.minecraft.class_5251

public object ChatFmt {
    /**
     * Both the label and the colour follow b. Alpha bits are stripped before the colour is used.
     */
    @Suppress("SameParameterValue")
    public fun onOff(b: Boolean, onRgb: Int, offRgb: Int): class_2561 {
        val c = if (b) onRgb else offRgb
        return class_2561.method_43470(if (b) "● ON" else "● OFF")
            .method_27694 { st -> st.method_27703(class_5251.method_27717(c and 0xFFFFFF)) }
    }
}
