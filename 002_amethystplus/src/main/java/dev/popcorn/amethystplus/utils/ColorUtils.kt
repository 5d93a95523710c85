/*
 * Builds text whose characters shade from one colour to another. gradientText spreads t from 0 to
 * 1 across the characters, and lerpSrgb mixes each channel in linear light through s2l and l2s.
 * Alpha is dropped before the colour is applied.
 */
package dev.popcorn.amethystplus.utils

import net.minecraft.class_2561
import net.minecraft.class_5250
import net.minecraft.class_5251
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

public object ColorUtils {
    private fun s2l(c: Int): Double {
        // sRGB decoding: values up to 0.04045 use the linear segment, and values above it use the
        // 2.4 power curve.
        val srgb = c / 255.0
        return if (srgb <= 0.04045) srgb / 12.92 else ((srgb + 0.055) / 1.055).pow(2.4)
    }

    private fun l2s(lin: Double): Int {
        val x = if (lin <= 0.0031308) lin * 12.92 else 1.055 * lin.pow(1.0 / 2.4) - 0.055
        // Clamps to 0..1 before scaling, so rounding error cannot produce a channel above 255 or
        // below 0.
        return (min(1.0, max(0.0, x)) * 255.0).roundToInt()
    }

    @Suppress("SameParameterValue")
    public fun lerpSrgb(argbA: Int, argbB: Int, t: Float): Int {
        val coercedT = max(0f, min(1f, t))

        val aA = argbA ushr 24 and 0xFF
        val rA = argbA ushr 16 and 0xFF
        val gA = argbA ushr 8 and 0xFF
        val bA = argbA and 0xFF

        val aB = argbB ushr 24 and 0xFF
        val rB = argbB ushr 16 and 0xFF
        val gB = argbB ushr 8 and 0xFF
        val bB = argbB and 0xFF

        // Mixing in linear light is never darker than a plain average of the bytes; black to white
        // at t 0.5 gives about 188 instead of 128.
        val r = (1 - coercedT) * s2l(rA) + coercedT * s2l(rB)
        val g = (1 - coercedT) * s2l(gA) + coercedT * s2l(gB)
        val b = (1 - coercedT) * s2l(bA) + coercedT * s2l(bB)
        val a = ((1 - coercedT) * aA + coercedT * aB).roundToInt()

        return (a shl 24) or (l2s(r) shl 16) or (l2s(g) shl 8) or l2s(b)
    }

    public fun toRgb(argb: Int): Int {
        return argb and 0xFFFFFF
    }

    public fun gradientText(s: String?, startArgb: Int, endArgb: Int): class_5250 {
        val out = class_2561.method_43470("")
        if (s.isNullOrEmpty()) return out
        // Guards the one-character case. For "2,500", steps is 4, so t runs 0, 0.25, 0.5, 0.75, 1
        // and the last character gets exactly the end colour.
        val steps = max(1, s.length - 1)

        for (i in s.indices) {
            val t = i.toFloat() / steps
            val argb = lerpSrgb(startArgb, endArgb, t)
            val rgb = toRgb(argb)
            out.method_10852(
                class_2561.method_43470(s[i].toString())
                    .method_27694 { st -> st.method_27703(class_5251.method_27717(rgb)) }
            )
        }
        return out
    }
}
