// Stand-in for Minecraft's client (class_310): the world, the player, the interaction manager and the HUD.
package net.minecraft;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_636 field_1761 = new class_636(this);
    public final class_329 field_1705 = new class_329();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }
}
