// Stand-in for Fabric Loader's ModMetadata: id, name, version and authors from fabric.mod.json.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.fabricmc.loader.api.Version;

public final class ModMetadata {
    private final JsonObject json;

    public ModMetadata(JsonObject json) {
        this.json = json;
    }

    public String getId() {
        return json.get("id").getAsString();
    }

    public String getName() {
        return json.has("name") ? json.get("name").getAsString() : getId();
    }

    public Version getVersion() {
        return new Version(json.get("version").getAsString());
    }

    public Collection<Person> getAuthors() {
        List<Person> out = new ArrayList<>();
        if (json.has("authors")) {
            // Only string entries are read; an author object with name and contact, which Fabric
            // Loader accepts, throws here.
            for (JsonElement e : json.getAsJsonArray("authors")) out.add(new Person(e.getAsString()));
        }
        return out;
    }
}
