/*
 * Releases rendering resources when run, in one of two modes set by the constructor used. The
 * texture-and-stream mode destroys both through the shared Filament engine. The material-and-count
 * mode disposes a material instance holder and drops the reference count on a RefCountedBase,
 * executing it once the count falls to zero. Both modes run the main-thread check first, and
 * either held object may be null, in which case it is skipped.
 */
package unnamed;

import com.google.android.filament.Engine;
import com.google.android.filament.Stream;
import com.google.ar.sceneform.rendering.EngineInstance;

public final class ResourceReleaser implements Runnable {
    /**
     * 0 for the texture-and-stream constructor and 1 for the material-and-count one; run treats
     * every value other than 0 as the second mode.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ResourceReleaser(com.google.android.filament.Texture texture, com.google.android.filament.Stream stream) {
        this.kind = 0;
        this.primary = texture;
        this.secondary = stream;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0: {
                AndroidRuntimeChecks.checkMainThread();
                Engine engine = (Engine) EngineInstance.a().a;
                // If the engine is no longer valid, neither the texture nor the stream is
                // destroyed.
                if (!engine.isValid()) {
                    return;
                }
                com.google.android.filament.Texture texture = (com.google.android.filament.Texture) this.primary;
                if (texture != null) {
                    engine.destroyTexture(texture);
                }
                Stream stream = (Stream) this.secondary;
                if (stream != null) {
                    engine.destroyStream(stream);
                }
                break;
            }
            default:
                AndroidRuntimeChecks.checkMainThread();
                MaterialInstanceHolder materialInstanceHolder = (MaterialInstanceHolder) this.secondary;
                if (materialInstanceHolder != null) {
                    materialInstanceHolder.dispose();
                }
                RefCountedBase refCountedBase = (RefCountedBase) this.primary;
                if (refCountedBase != null) {
                    // For example, a state of 2 becomes 1 and nothing else happens, while a state
                    // of 1 becomes 0 and triggers execute.
                    refCountedBase.state -= 1;
                    if (refCountedBase.state <= 0) {
                        refCountedBase.execute();
                    }
                }
        }
    }

    public ResourceReleaser(MaterialInstanceHolder materialInstanceHolder, RefCountedBase refCountedBase) {
        this.kind = 1;
        this.secondary = materialInstanceHolder;
        this.primary = refCountedBase;
    }
}
