// Stand-in for Minecraft's world type (class_1937), used only as the type of world keys.
package net.minecraft;

public abstract class class_1937 {
}
