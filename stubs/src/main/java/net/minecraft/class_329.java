// Stand-in for Minecraft's in-game HUD (class_329): the overlay message above the hotbar.
package net.minecraft;

public class class_329 {
    public void method_1758(class_2561 text, boolean tinted) {
        System.out.println("[overlay] " + text.render());
    }
}
