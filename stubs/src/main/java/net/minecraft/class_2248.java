// Stand-in for Minecraft's block (class_2248): a named block and its item.
package net.minecraft;

public class class_2248 {
    public final String name;
    private final class_1792 item;

    public class_2248(String name) {
        this.name = name;
        this.item = new class_1792();
    }

    public class_1792 method_8389() {
        return item;
    }
}
