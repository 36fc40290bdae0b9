// Stand-in for the Filament renderer's scene (not served by any registry here): holds its lighting and sky.
package com.google.android.filament;

public class Scene {
    private IndirectLight indirectLight;
    private Skybox skybox;

    public IndirectLight getIndirectLight() {
        return indirectLight;
    }

    public void setIndirectLight(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }

    public Skybox getSkybox() {
        return skybox;
    }

    public void setSkybox(Skybox skybox) {
        this.skybox = skybox;
    }
}
