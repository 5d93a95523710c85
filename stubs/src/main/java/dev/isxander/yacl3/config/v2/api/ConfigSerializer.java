// Replacement for YetAnotherConfigLib's ConfigSerializer: saves and loads a handler's instance.
package dev.isxander.yacl3.config.v2.api;

public interface ConfigSerializer<T> {
    void save();

    /** Returns whether a saved config was found and loaded. */
    boolean load();
}
