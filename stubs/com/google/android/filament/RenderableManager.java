// Stand-in for the Filament renderer's renderable manager (not served by any registry here). A renderer is not
// rebuilt: it keeps, per renderable entity, the material instance of each primitive; an entity never registered
// has no instance (0).
package com.google.android.filament;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RenderableManager {
    private final Map<Integer, Integer> instances = new HashMap<>();
    private final List<MaterialInstance[]> primitives = new ArrayList<>();

    /** Registers a renderable entity with one material instance per primitive. */
    public void register(int entity, MaterialInstance... materials) {
        primitives.add(materials.clone());
        instances.put(entity, primitives.size());
    }

    public int getInstance(int entity) {
        Integer instance = instances.get(entity);
        return instance == null ? 0 : instance;
    }

    public int getPrimitiveCount(int instance) {
        return instance <= 0 || instance > primitives.size() ? 0 : primitives.get(instance - 1).length;
    }

    public MaterialInstance getMaterialInstanceAt(int instance, int primitiveIndex) {
        return primitives.get(instance - 1)[primitiveIndex];
    }
}
