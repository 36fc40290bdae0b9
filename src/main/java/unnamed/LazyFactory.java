/*
 * A Function0 whose invoke builds an object chosen by kind. The choices include empty lists,
 * result channels, stores, a Rect, and gltfio providers and loaders built on the engine in
 * FilamentEngineHolder.a.
 */
package unnamed;

import android.graphics.Rect;

import com.google.android.filament.EntityManager;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.ResourceLoader;
import com.google.android.filament.gltfio.UbershaderProvider;
import com.zoho.creator.ui.ar.CustomCoordinatorLayout;

import java.util.ArrayList;
import java.util.Objects;

public final class LazyFactory implements Function0 {
    public final int kind;

    public LazyFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every call builds a new object except kind 5, which returns the shared
        // UnitValue.INSTANCE. Kinds 1 and 2 build the same thing, as do 4 and 11 to 14, and 15 and
        // 16.
        switch (kind) {
            case 0:
                return new CacheCleanupObserver();
            case 1:
                return new ResultChannel();
            case 2:
                return new ResultChannel();
            case 3:
                return new DefaultState();
            case 4:
                return new ArrayList();
            case 5:
                return UnitValue.INSTANCE;
            case 6:
                int i = CustomCoordinatorLayout.B;
                return new Rect();
            case 7:
                return new UbershaderProvider(FilamentEngineHolder.a);
            case 8:
                // Kind 8 takes its UbershaderProvider from FilamentEngineHolder.b.getValue().
                // requireNonNull throws NullPointerException if EntityManager.get() returns null.
                return new AssetLoader(FilamentEngineHolder.a, (UbershaderProvider) FilamentEngineHolder.b.getValue(), Objects.requireNonNull(EntityManager.get()));
            case 9:
                return new ResourceLoader(FilamentEngineHolder.a, true);
            case 10:
                // If FilamentEngineHolder.a is still null here, requireNonNull throws instead of
                // building FilamentResources.
                return new FilamentResources(Objects.requireNonNull(FilamentEngineHolder.a));
            case 11:
                return new ArrayList();
            case 12:
                return new ArrayList();
            case 13:
                return new ArrayList();
            case 14:
                return new ArrayList();
            case 15:
                return new EmptyStore();
            case 16:
                return new EmptyStore();
            default:
                // Any kind above 16 returns nine 2D offsets: the origin, then half steps and full
                // steps along each axis in both directions.
                return new float[][]{new float[]{0.0f, 0.0f}, new float[]{0.5f, 0.0f}, new float[]{-0.5f, 0.0f}, new float[]{0.0f, 0.5f}, new float[]{0.0f, -0.5f}, new float[]{1.0f, 0.0f}, new float[]{-1.0f, 0.0f}, new float[]{0.0f, 1.0f}, new float[]{0.0f, -1.0f}};
        }
    }
}
