// Stand-in for Fabric Loader's ModContainer: one mod and its fabric.mod.json.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.metadata.ModMetadata;

public final class ModContainer {
    private final JsonObject json;
    private final ModMetadata metadata;

    ModContainer(JsonObject json) {
        this.json = json;
        this.metadata = new ModMetadata(json);
    }

    public ModMetadata getMetadata() {
        return metadata;
    }

    /** The strings of json[key] (or json[key][sub]), e.g. the "client" entrypoints. */
    List<String> strings(String key, String sub) {
        JsonElement e = json.get(key);
        if (e != null && sub != null) e = e.getAsJsonObject().get(sub);
        List<String> out = new ArrayList<>();
        if (e != null) e.getAsJsonArray().forEach(s -> out.add(s.getAsString()));
        return out;
    }
}
