// Stand-in for Minecraft's text style (class_2583): here just the colour.
package net.minecraft;

public final class class_2583 {
    static final class_2583 EMPTY = new class_2583(null);

    final Integer color;

    private class_2583(Integer color) {
        this.color = color;
    }

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color.rgb);
    }
}
