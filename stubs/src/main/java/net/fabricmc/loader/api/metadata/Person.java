// Stand-in for Fabric Loader's Person: one of the "authors" of fabric.mod.json.
package net.fabricmc.loader.api.metadata;

public final class Person {
    private final String name;

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
