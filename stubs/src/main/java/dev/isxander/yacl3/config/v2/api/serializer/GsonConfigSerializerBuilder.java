// Replacement for YetAnotherConfigLib's GsonConfigSerializerBuilder: the @SerialEntry fields as one
// JSON object at a path. Gson's parser is lenient, so it also reads JSON5's comments, unquoted names
// and single quotes; what it writes is JSON, which is valid JSON5.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.ConfigSerializer;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.UnaryOperator;

public final class GsonConfigSerializerBuilder<T> {
    private final ConfigClassHandler<T> config;
    private Path path;
    private UnaryOperator<GsonBuilder> gsonBuilder = UnaryOperator.identity();

    private GsonConfigSerializerBuilder(ConfigClassHandler<T> config) {
        this.config = config;
    }

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> config) {
        return new GsonConfigSerializerBuilder<>(config);
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    public GsonConfigSerializerBuilder<T> appendGsonBuilder(UnaryOperator<GsonBuilder> op) {
        UnaryOperator<GsonBuilder> before = gsonBuilder;
        gsonBuilder = b -> op.apply(before.apply(b));
        return this;
    }

    /**
     * The flag is ignored and plain JSON is written, whereas YACL writes JSON5 when it is set.
     */
    public GsonConfigSerializerBuilder<T> setJson5(boolean json5) {
        return this;
    }

    public ConfigSerializer<T> build() {
        // Starts from a bare GsonBuilder, whereas YACL's builder first registers its own type
        // adapters, among them one for Color.
        Gson gson = gsonBuilder.apply(new GsonBuilder()).create();
        return new ConfigSerializer<>() {
            @Override
            public void save() {
                JsonObject json = new JsonObject();
                try {
                    for (Field f : config.fields()) json.add(f.getName(), gson.toJsonTree(f.get(config.instance())));
                    Files.createDirectories(path.getParent());
                    Files.writeString(path, gson.toJson(json));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public boolean load() {
                if (!Files.exists(path)) return false;
                try (Reader in = Files.newBufferedReader(path)) {
                    JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                    for (Field f : config.fields()) {
                        if (json.has(f.getName())) f.set(config.instance(), gson.fromJson(json.get(f.getName()), f.getType()));
                    }
                    return true;
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }
}
