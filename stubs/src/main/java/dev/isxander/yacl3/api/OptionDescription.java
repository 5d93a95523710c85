// Replacement for YetAnotherConfigLib's OptionDescription.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

/**
 * Only holds the lines; the stub Option builder discards descriptions, which YACL would show.
 */
public record OptionDescription(class_2561... lines) {
    public static OptionDescription of(class_2561... lines) {
        return new OptionDescription(lines);
    }
}
