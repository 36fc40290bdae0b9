// Stand-in for the Filament renderer's light manager (not served by any registry here). A renderer is not
// rebuilt: building a light records its type, position, intensity and shadow flag for its entity.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class LightManager {

    public enum Type {
        DIRECTIONAL
    }

    private final Map<Integer, Builder> lights = new HashMap<>();

    public boolean hasComponent(int entity) {
        return lights.containsKey(entity);
    }

    public static class Builder {
        private final Type type;
        private final float[] position = new float[3];
        private float intensity;
        private boolean castShadows;

        public Builder(Type type) {
            this.type = type;
        }

        public Builder position(float x, float y, float z) {
            position[0] = x;
            position[1] = y;
            position[2] = z;
            return this;
        }

        public Builder intensity(float intensity) {
            this.intensity = intensity;
            return this;
        }

        public Builder castShadows(boolean enable) {
            castShadows = enable;
            return this;
        }

        public void build(Engine engine, int entity) {
            engine.getLightManager().lights.put(entity, this);
        }
    }
}
