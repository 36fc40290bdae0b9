/*
 * Runnable that destroys up to two Filament renderable entities through the shared engine's
 * renderable manager, after a main-thread check.
 */
package unnamed;

import com.google.android.filament.Engine;
import com.google.android.filament.RenderableManager;
import com.google.ar.sceneform.rendering.EngineInstance;

public final class RenderableDestroyer implements Runnable {
    public final int firstEntity;
    public final int secondEntity;

    public RenderableDestroyer(int i, int i2) {
        this.firstEntity = i;
        this.secondEntity = i2;
    }

    @Override
    public final void run() {
        // The main-thread check runs before any engine access.
        AndroidRuntimeChecks.checkMainThread();
        Engine engine = (Engine) EngineInstance.a().a;
        // Skips all work once the engine is no longer valid.
        if (engine.isValid()) {
            RenderableManager renderableManager = engine.getRenderableManager();
            int i = this.firstEntity;
            // Zero marks an absent entity and is never passed to destroy.
            if (i != 0) {
                renderableManager.destroy(i);
            }
            int i2 = this.secondEntity;
            if (i2 != 0) {
                renderableManager.destroy(i2);
            }
        }
    }
}
