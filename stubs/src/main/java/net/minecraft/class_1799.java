// Stand-in for Minecraft's item stack (class_1799).
package net.minecraft;

public class class_1799 {
    private class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    /**
     * Minecraft's ItemStack has no such method; it changes this stack in place.
     */
    public void set(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }
}
