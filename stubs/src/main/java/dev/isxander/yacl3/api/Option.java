// Replacement for YetAnotherConfigLib's Option: a named value bound to the config, typed in through
// its controller and handed to the binding on save.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_5250;

public final class Option<T> {
    private final class_2561 name;
    private final Binding<T> binding;
    private final ControllerBuilder<T> controller;
    private T pending;
    private boolean changed;

    private Option(class_2561 name, Binding<T> binding, Function<Option<T>, ControllerBuilder<T>> controller) {
        this.name = name;
        this.binding = binding;
        this.pending = binding.getValue();
        this.controller = controller.apply(this);
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    /** The last part of the name's translation key, by which the stand-in client sets the option. */
    public String id() {
        String key = ((class_5250) name).key();
        return key.substring(key.lastIndexOf('.') + 1);
    }

    public String row() {
        return "  " + name.render() + " [" + id() + "] = " + controller.format(pending);
    }

    /** Throws IllegalArgumentException when the controller refuses the text. */
    public void type(String text) {
        pending = controller.parse(text);
        changed = true;
    }

    public void applyValue() {
        if (!changed) return;
        binding.setValue(pending);
        changed = false;
    }

    public static final class Builder<T> {
        private class_2561 name;
        private Binding<T> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(class_2561 name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            return this;
        }

        public Builder<T> binding(Binding<T> binding) {
            this.binding = binding;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            return new Option<>(name, binding, controller);
        }
    }
}
