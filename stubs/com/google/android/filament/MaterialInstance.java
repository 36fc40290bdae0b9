// Stand-in for the Filament renderer's material instance (not served by any registry here): a named instance.
package com.google.android.filament;

public class MaterialInstance {
    private final String name;

    public MaterialInstance(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
