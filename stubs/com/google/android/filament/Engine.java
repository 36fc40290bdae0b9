// Stand-in for the Filament renderer's engine (com.google.android.filament, not served by any registry here).
// A renderer is not rebuilt: this plain stand-in keeps which textures are live, and its renderable and light managers, so the callers can run.
package com.google.android.filament;

import java.util.HashSet;
import java.util.Set;

public class Engine {
    private final Set<Texture> textures = new HashSet<>();
    private final RenderableManager renderableManager = new RenderableManager();
    private final LightManager lightManager = new LightManager();

    public static Engine create() {
        return new Engine();
    }

    void register(Texture texture) {
        textures.add(texture);
    }

    public boolean isValidTexture(Texture texture) {
        return textures.contains(texture);
    }

    public void destroyTexture(Texture texture) {
        textures.remove(texture);
    }

    public RenderableManager getRenderableManager() {
        return renderableManager;
    }

    public LightManager getLightManager() {
        return lightManager;
    }
}
