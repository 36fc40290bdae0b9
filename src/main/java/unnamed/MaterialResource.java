/*
 * Releases a wrapped material from the rendering engine when executed, after checking that the
 * call is on the main thread.
 */
package unnamed;

import com.google.android.filament.Engine;
import com.google.android.filament.Material;
import com.google.ar.sceneform.rendering.EngineInstance;

public final class MaterialResource extends RefCountedBase {
    public Material material;

    public MaterialResource(Material material) {
        this.material = material;
    }

    @Override
    public final void execute() {
        AndroidRuntimeChecks.checkMainThread();
        OrientationHolder instance = EngineInstance.a();
        Material material = this.material;
        // The field is cleared before the material is destroyed, so a repeated execute finds null
        // and does nothing; destruction happens only while the engine is valid.
        this.material = null;
        if (material != null) {
            Engine engine = (Engine) instance.engine;
            if (engine.isValid()) {
                engine.destroyMaterial(material);
            }
        }
    }
}
