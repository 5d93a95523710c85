// Stand-in for Minecraft's player inventory (class_1661): 36 main slots (hotbar first), armour, offhand.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> field_7547 = slots(36);
    public final List<class_1799> field_7548 = slots(4);
    public final List<class_1799> field_7544 = slots(1);

    private static List<class_1799> slots(int n) {
        List<class_1799> out = new ArrayList<>();
        for (int i = 0; i < n; i++) out.add(new class_1799(null, 0));
        return out;
    }

    /** Slots 0-35 are the main inventory, 36-39 the armour and 40 the offhand. */
    public class_1799 method_5438(int slot) {
        if (slot < 36) return field_7547.get(slot);
        return slot < 40 ? field_7548.get(slot - 36) : field_7544.get(0);
    }
}
