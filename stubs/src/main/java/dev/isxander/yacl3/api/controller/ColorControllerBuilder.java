// Replacement for YetAnotherConfigLib's colour field: #rrggbb, or #aarrggbb where alpha is allowed.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

public final class ColorControllerBuilder implements ControllerBuilder<Color> {
    private boolean allowAlpha;

    /**
     * The option is dropped here, whereas YACL's builder keeps it and builds a controller bound to
     * that option.
     */
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    public ColorControllerBuilder allowAlpha(boolean allowAlpha) {
        this.allowAlpha = allowAlpha;
        return this;
    }

    @Override
    public Color parse(String text) {
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.matches("\\p{XDigit}{6}")) return new Color(Integer.parseInt(hex, 16));
        if (allowAlpha && hex.matches("\\p{XDigit}{8}")) return new Color(Integer.parseUnsignedInt(hex, 16), true);
        throw new IllegalArgumentException(text + " is not a colour #rrggbb" + (allowAlpha ? " or #aarrggbb" : ""));
    }

    @Override
    public String format(Color value) {
        return allowAlpha ? String.format("#%08x", value.getRGB()) : String.format("#%06x", value.getRGB() & 0xFFFFFF);
    }
}
