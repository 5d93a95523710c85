// Stand-in for Minecraft's direction (class_2350): the face a block is hit on.
package net.minecraft;

public enum class_2350 {
    UP
}
