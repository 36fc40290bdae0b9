// Stand-in for the Sceneform fork's renderer (com.google.ar.sceneform.rendering, not served by any registry here),
// written from the tree's callers. A renderer is not rebuilt: it holds the Filament view the scene is seen
// through and the set of extra entities (lights) added to it; nothing is drawn.
package com.google.ar.sceneform.rendering;

import com.google.android.filament.View;
import java.util.LinkedHashSet;
import java.util.Set;

public class Renderer {
    private final View filamentView = new View();
    private final Set<Integer> entities = new LinkedHashSet<>();

    public View getFilamentView() {
        return filamentView;
    }

    public void addEntity(int entity) {
        entities.add(entity);
    }

    public void removeEntity(int entity) {
        entities.remove(entity);
    }
}
