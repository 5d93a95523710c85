// Stand-in for Minecraft's I18n (class_1074): translation from the loaded mods' assets/<id>/lang/en_us.json.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public final class class_1074 {
    private static Map<String, String> language;

    private class_1074() {}

    public static String method_4662(String key, Object... args) {
        String format = language().getOrDefault(key, key);
        return args.length == 0 ? format : String.format(format, args);
    }

    /**
     * Only each loaded mod's en_us.json is read, once, so Minecraft's own keys and other languages
     * give back the key; a later mod replaces an earlier mod's entry.
     */
    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        for (var mod : FabricLoader.getInstance().getAllMods()) {
            String path = "assets/" + mod.getMetadata().getId() + "/lang/en_us.json";
            try (InputStream in = ClassLoader.getSystemResourceAsStream(path)) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return language;
    }
}
