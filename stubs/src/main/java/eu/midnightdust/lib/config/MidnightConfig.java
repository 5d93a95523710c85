// Replacement for MidnightLib's MidnightConfig (no registry here serves MidnightLib): the static @Entry
// fields of a config class, loaded from and saved to config/<modid>.json, and a screen to set them.
package eu.midnightdust.lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1074;
import net.minecraft.class_437;

public abstract class MidnightConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, Class<?>> CONFIGS = new HashMap<>();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
        String name() default "";
        boolean isColor() default false;
        int width() default 400;
        double min() default -Double.MAX_VALUE;
        double max() default Double.MAX_VALUE;
    }

    /** A section heading on the screen. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Comment {}

    public static void init(String modid, Class<?> config) {
        CONFIGS.put(modid, config);
        Path path = path(modid);
        if (Files.exists(path)) {
            try {
                JsonObject json = JsonParser.parseString(Files.readString(path)).getAsJsonObject();
                for (Field f : entries(config)) {
                    if (json.has(f.getName())) f.set(null, GSON.fromJson(json.get(f.getName()), f.getType()));
                }
            } catch (Exception e) {
                System.err.println("[MidnightConfig] " + path + " is unreadable, defaults kept: " + e);
            }
        }
        write(modid);
    }

    /**
     * The parent is ignored here, whereas MidnightLib's screen returns to it when closed.
     */
    public static class_437 getScreen(class_437 parent, String modid) {
        return new ConfigScreen(modid, CONFIGS.get(modid));
    }

    private static Path path(String modid) {
        return FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
    }

    private static List<Field> entries(Class<?> config) {
        List<Field> out = new ArrayList<>();
        for (Field f : config.getFields()) if (f.isAnnotationPresent(Entry.class)) out.add(f);
        return out;
    }

    private static void write(String modid) {
        JsonObject json = new JsonObject();
        try {
            for (Field f : entries(CONFIGS.get(modid))) json.add(f.getName(), GSON.toJsonTree(f.get(null)));
            Files.writeString(path(modid), GSON.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class ConfigScreen extends class_437 {
        private final String modid;
        private final Class<?> config;
        private final Map<Field, Object> typed = new LinkedHashMap<>();

        ConfigScreen(String modid, Class<?> config) {
            this.modid = modid;
            this.config = config;
        }

        @Override
        public List<String> rows() {
            List<String> rows = new ArrayList<>();
            rows.add("== " + class_1074.method_4662(modid + ".midnightconfig.title") + " ==");
            for (Field f : config.getFields()) {
                if (f.isAnnotationPresent(Comment.class)) rows.add("-- " + label(f, "") + " --");
                if (f.isAnnotationPresent(Entry.class)) rows.add(row(f));
            }
            return rows;
        }

        private String label(Field f, String name) {
            return class_1074.method_4662(name.isEmpty() ? modid + ".midnightconfig." + f.getName() : name);
        }

        private String row(Field f) {
            try {
                Object value = typed.containsKey(f) ? typed.get(f) : f.get(null);
                return "  " + label(f, f.getAnnotation(Entry.class).name()) + " [" + f.getName() + "] = " + value;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String set(String name, String value) {
            Field f;
            try {
                f = config.getField(name);
            } catch (NoSuchFieldException e) {
                return "no entry " + name;
            }
            Entry entry = f.getAnnotation(Entry.class);
            if (entry == null) return "no entry " + name;
            Object parsed;
            if (f.getType() == boolean.class) {
                if (!value.equals("true") && !value.equals("false")) return "refused: " + value + " is not true or false";
                parsed = Boolean.parseBoolean(value);
            } else if (f.getType() == int.class || f.getType() == double.class) {
                double number;
                try {
                    number = f.getType() == int.class ? Integer.parseInt(value) : Double.parseDouble(value);
                } catch (NumberFormatException e) {
                    return "refused: " + value + " is not a number";
                }
                if (number < entry.min() || number > entry.max()) {
                    return "refused: " + value + " is outside " + entry.min() + ".." + entry.max();
                }
                parsed = f.getType() == int.class ? (Object) (int) number : (Object) number;
            } else {
                // Any other field type takes the text unchecked, isColor entries included, whereas
                // MidnightLib has its own widgets for enums and lists and checks colour entries as
                // hex codes.
                parsed = value;
            }
            typed.put(f, parsed);
            return row(f);
        }

        @Override
        public void save() {
            try {
                for (Map.Entry<Field, Object> e : typed.entrySet()) e.getKey().set(null, e.getValue());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            typed.clear();
            write(modid);
        }
    }
}
