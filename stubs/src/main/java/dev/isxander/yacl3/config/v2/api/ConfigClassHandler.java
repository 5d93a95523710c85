// Replacement for YetAnotherConfigLib's ConfigClassHandler: one instance of a config class whose
// @SerialEntry fields its serializer saves and loads.
package dev.isxander.yacl3.config.v2.api;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class ConfigClassHandler<T> {
    private final T instance;
    private final ConfigSerializer<T> serializer;

    private ConfigClassHandler(Class<T> type, Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
        try {
            // Only one instance is made here, whereas YACL also keeps a separate defaults
            // instance, returned by defaults().
            this.instance = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
        this.serializer = serializer.apply(this);
    }

    public static <T> Builder<T> createBuilder(Class<T> type) {
        return new Builder<>(type);
    }

    public T instance() {
        return instance;
    }

    /** The @SerialEntry fields of the config class, made accessible. */
    public List<Field> fields() {
        List<Field> out = new ArrayList<>();
        for (Field f : instance.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(SerialEntry.class)) {
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    public boolean load() {
        return serializer.load();
    }

    public void save() {
        serializer.save();
    }

    public static final class Builder<T> {
        private final Class<T> type;
        private Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer;

        private Builder(Class<T> type) {
            this.type = type;
        }

        /**
         * The id is dropped here, whereas YACL's handler keeps it and returns it from id().
         */
        public Builder<T> id(class_2960 id) {
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, ConfigSerializer<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            return new ConfigClassHandler<>(type, serializer);
        }
    }
}
