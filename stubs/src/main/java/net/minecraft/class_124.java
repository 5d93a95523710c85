// Stand-in for Minecraft's formatting codes (class_124): the colours the mods use.
package net.minecraft;

public enum class_124 {
    field_1068(0xFFFFFF), field_1065(0xFFAA00);

    final int rgb;

    class_124(int rgb) {
        this.rgb = rgb;
    }
}
