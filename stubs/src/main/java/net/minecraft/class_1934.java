// Stand-in for Minecraft's game mode (class_1934).
package net.minecraft;

public enum class_1934 {
    /**
     * Minecraft's adventure mode has no constant here.
     */
    field_9215("survival"), field_9220("creative"), field_9219("spectator");

    public final String name;

    class_1934(String name) {
        this.name = name;
    }

    public static class_1934 byName(String name) {
        for (class_1934 mode : values()) if (mode.name.equals(name)) return mode;
        throw new IllegalArgumentException("No game mode " + name);
    }
}
