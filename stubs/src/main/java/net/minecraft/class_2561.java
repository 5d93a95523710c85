// Stand-in for Minecraft's text (class_2561): literal and translated text.
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /** The text as the player reads it: translated, each run of its own colour marked §#rrggbb. */
    String render();
}
