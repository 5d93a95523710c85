/*
 * Registers a toggle key, B by default. On each client tick with a player present, it flips the
 * protection flag that ClientBreakGateMixin reads through isEnabled, and announces the new state
 * in the action bar.
 */
package dev.popcorn.amethystplus.utils;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class KeyBindManager {
    private KeyBindManager() {}

    private static class_304 toggleProtectorKey;
    /**
     * Starts true on each launch, and only the key handler below changes it.
     */
    private static boolean enabled = true;
    private static boolean lastPressed = false;

    public static void init() {
        toggleProtectorKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.amethystplus.toggle_protector",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_B,
                        "category.amethystplus"
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player, the key is not read and lastPressed is left as it was.
            if (client.field_1724 == null) return;

            // Toggle only on the press edge
            boolean pressed = toggleProtectorKey.method_1434();
            if (pressed && !lastPressed) {
                enabled = !enabled;

                // Translated here into a plain string, then wrapped as literal text in
                // showActionBar.
                String msg = class_1074.method_4662(
                        enabled ? "text.amethystplus.enable_protection"
                                : "text.amethystplus.disable_protection"
                );
                showActionBar(client, msg);
            }
            lastPressed = pressed;
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }

    private static void showActionBar(class_310 client, String msg) {
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470(msg), true);
        }
    }
}
