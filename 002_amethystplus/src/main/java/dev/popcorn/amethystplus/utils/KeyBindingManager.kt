/*
 * Registers a key binding with P as its default, and each press flips a shared enabled flag and
 * shows an action-bar message for the new state. The tick handler reacts to edges only:
 * lastPressed holds the previous tick's state, so holding the key down toggles just once.
 * isEnabled reports the flag, which starts true.
 */
package dev.popcorn.amethystplus.utils

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper
import net.minecraft.class_1074
import net.minecraft.class_2960
import net.minecraft.class_304
import net.minecraft.class_3675
import org.lwjgl.glfw.GLFW

public object KeyBindingManager {
    private lateinit var toggleProtectorKey: class_304
    private var enabled = true
    private var lastPressed = false
    private val CATEGORY: class_304.class_11900 =
        class_304.class_11900.method_74698(class_2960.method_60655("amethystplus", "main"))

    public fun init() {
        toggleProtectorKey = KeyBindingHelper.registerKeyBinding(
            class_304(
                "key.amethystplus.toggle_protector",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                CATEGORY
            )
        )

        ClientTickEvents.END_CLIENT_TICK.register(ClientTickEvents.EndTick { client ->
            if (client.field_1724 == null) return@EndTick

            val pressed = toggleProtectorKey.method_1434()
            // Rising edge only: a key held down for three ticks gives one toggle.
            if (pressed && !lastPressed) {
                enabled = !enabled
                @Suppress("RemoveRedundantQualifierName")
                val msg = class_1074.method_4662(
                    if (enabled) "text.amethystplus.enable_protection" else "text.amethystplus.disable_protection"
                )
                MessageUtils.sendActionBar(client, msg)
            }
            lastPressed = pressed
        })
    }

    public fun isEnabled(): Boolean = enabled
}
