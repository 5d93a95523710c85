// Stand-in for Minecraft's blocks (class_2246): the amethyst blocks, stone and air.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2246 {
    private static final Map<String, class_2248> BY_NAME = new HashMap<>();

    public static final class_2248 field_27160 = add("budding_amethyst");
    public static final class_2248 field_27161 = add("amethyst_cluster");
    public static final class_2248 field_27162 = add("large_amethyst_bud");
    public static final class_2248 field_27163 = add("medium_amethyst_bud");
    public static final class_2248 field_27164 = add("small_amethyst_bud");

    static {
        add("stone");
        add("air");
    }

    private class_2246() {}

    private static class_2248 add(String name) {
        class_2248 block = new class_2248(name);
        BY_NAME.put(name, block);
        return block;
    }

    /**
     * Unknown names throw here; Minecraft's block registry, looked up by identifier, gives air for
     * one it lacks.
     */
    public static class_2248 byName(String name) {
        class_2248 block = BY_NAME.get(name);
        if (block == null) throw new IllegalArgumentException("No block " + name);
        return block;
    }
}
