/*
 * Wraps a mutable Filament MaterialInstance reference; isValid reports whether one is set.
 */
package unnamed;

import com.google.android.filament.MaterialInstance;

public final class MaterialInstanceHolder2 implements DisposableResource {
    public MaterialInstance materialInstance;

    @Override
    public MaterialInstance getMaterialInstance() {
        // getClass makes a missing instance fail here with NullPointerException instead of
        // reaching the caller as null.
        MaterialInstance instance = this.materialInstance;
        instance.getClass();
        return instance;
    }

    @Override
    public boolean isValid() {
        return this.materialInstance != null;
    }

    /**
     * Releases nothing and leaves the reference in place.
     */
    @Override
    public void dispose() {
    }
}
