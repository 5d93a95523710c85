// Stand-in for Minecraft's client player (class_746): messages, game mode, id and inventory.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class class_746 {
    private final UUID id = UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8));
    private final class_1661 inventory = new class_1661();

    /** Shows text on the action bar, or in chat. */
    public void method_7353(class_2561 text, boolean actionBar) {
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + text.render());
    }

    public boolean method_7337() {
        return class_310.method_1551().field_1761.method_2920() == class_1934.field_9220;
    }

    public boolean method_7325() {
        return class_310.method_1551().field_1761.method_2920() == class_1934.field_9219;
    }

    public UUID method_5667() {
        return id;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1799 method_6079() {
        return inventory.field_7544.get(0);
    }
}
