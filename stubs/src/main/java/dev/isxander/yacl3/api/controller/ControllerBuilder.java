// Replacement for YetAnotherConfigLib's ControllerBuilder: turns typed text into an option's value.
package dev.isxander.yacl3.api.controller;

public interface ControllerBuilder<T> {
    /** Throws IllegalArgumentException when the text is not a value of this controller. */
    T parse(String text);

    default String format(T value) {
        return String.valueOf(value);
    }
}
