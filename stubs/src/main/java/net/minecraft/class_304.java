// Stand-in for Minecraft's key binding (class_304): a key code that is pressed or not.
package net.minecraft;

public class class_304 {
    public final int code;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.code = code;
    }

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this(translationKey, type, code, category.id().toString());
    }

    public boolean method_1434() {
        return pressed;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /** A key binding category. */
    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
