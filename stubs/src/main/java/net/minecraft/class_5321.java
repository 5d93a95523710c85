// Stand-in for Minecraft's registry key (class_5321), e.g. a world's key.
package net.minecraft;

public record class_5321<T>(String id) {
}
