// Stand-in for Minecraft's items (class_1802): the amethyst shard.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_27063 = new class_1792();

    private class_1802() {}
}
