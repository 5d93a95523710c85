/*
 * Colour helpers for packed ARGB ints: hex parsing, blending in linear light and per-character
 * gradient text for the earnings message.
 */
package dev.popcorn.amethystplus.utils;

import net.minecraft.class_2561;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public final class ColorUtil {
    private ColorUtil() {}

    /**
     * Takes six or eight hex digits with an optional leading '#'. Six digits get full alpha, and
     * eight are read as AARRGGBB. Any other length or unparsable text returns fallbackArgb.
     * Example: "#bcff7a" gives 0xFFBCFF7A.
     */
    public static int parseHexToArgb(String hex, int fallbackArgb) {
        if (hex == null || hex.isEmpty()) return fallbackArgb;
        try {
            String s = hex.charAt(0) == '#' ? hex.substring(1) : hex;
            long v = Long.parseLong(s, 16);
            if (s.length() == 6) return (int)(0xFF000000L | (v & 0xFFFFFF));
            if (s.length() == 8) return (int) v;
            return fallbackArgb;
        } catch (Exception e) {
            return fallbackArgb;
        }
    }

    public static int parseHexToArgb(String hex) {
        return parseHexToArgb(hex, 0xFFFFFFFF);
    }

    /**
     * Standard sRGB decoding of one 0..255 channel into linear light in 0..1; l2s is its inverse,
     * clamped and rounded back to 0..255.
     */
    private static double s2l(int c) {
        double srgb = c / 255.0;
        return (srgb <= 0.04045) ? (srgb / 12.92) : Math.pow((srgb + 0.055) / 1.055, 2.4);
    }

    private static int l2s(double lin) {
        double x = (lin <= 0.0031308) ? (12.92 * lin) : (1.055 * Math.pow(lin, 1.0/2.4) - 0.055);
        return (int)Math.round(Math.min(1, Math.max(0, x)) * 255);
    }

    // Interpolates color channels in linear light, alpha linearly
    public static int lerpSrgb(int argbA, int argbB, float t) {
        // Clamping means a t outside 0..1 only ever gives one of the two end colours.
        t = Math.max(0f, Math.min(1f, t));

        int aA = (argbA >>> 24) & 0xFF, rA = (argbA >>> 16) & 0xFF, gA = (argbA >>> 8) & 0xFF, bA = argbA & 0xFF;
        int aB = (argbB >>> 24) & 0xFF, rB = (argbB >>> 16) & 0xFF, gB = (argbB >>> 8) & 0xFF, bB = argbB & 0xFF;

        // Example: black to white at t=0.5 gives linear 0.5, which l2s encodes as 188 rather than
        // 128.
        double r = (1 - t) * s2l(rA) + t * s2l(rB);
        double g = (1 - t) * s2l(gA) + t * s2l(gB);
        double b = (1 - t) * s2l(bA) + t * s2l(bB);

        int a = Math.round((1 - t) * aA + t * aB);
        return (a << 24) | (l2s(r) << 16) | (l2s(g) << 8) | l2s(b);
    }

    public static int withAlpha(int argb, int alpha0to255) {
        int a = Math.max(0, Math.min(255, alpha0to255));
        return (a << 24) | (argb & 0x00FFFFFF);
    }

    public static int toRgb(int argb) {
        return argb & 0x00FFFFFF;
    }

    public static class_5250 gradientText(String s, int startArgb, int endArgb) {
        class_5250 out = class_2561.method_43470("");
        if (s == null || s.isEmpty()) return out;
        // Spreads t evenly from 0 on the first character to 1 on the last. A single character gets
        // t=0 and so takes the start colour. Example: "1,000" has 5 characters and steps 4, giving
        // t = 0, .25, .5, .75, 1.
        int steps = Math.max(1, s.length() - 1);
        for (int i = 0; i < s.length(); i++) {
            float t = (float) i / steps;
            int argb = lerpSrgb(startArgb, endArgb, t);
            int rgb = toRgb(argb);
            // Alpha is masked off before the colour is applied to each one-character component.
            out.method_10852(class_2561.method_43470(String.valueOf(s.charAt(i)))
                    .method_27694(st -> st.method_27703(class_5251.method_27717(rgb))));
        }
        return out;
    }
}
