// Stand-in for Minecraft's client world (class_638): blocks at positions, and the world's key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_638 {
    private final Map<class_2338, class_2248> blocks = new HashMap<>();
    private final class_5321<class_1937> key;

    public class_638(class_5321<class_1937> key) {
        this.key = key;
    }

    public class_2680 method_8320(class_2338 pos) {
        return new class_2680(blocks.getOrDefault(pos, class_2246.byName("air")));
    }

    public void setBlock(class_2338 pos, class_2248 block) {
        blocks.put(pos, block);
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }
}
