/*
 * Gathers and restores saved-state bundles for the SavedStateHandles held by a lazily created
 * value. performRestore merges the registry's state for a fixed key into restoredState, and the
 * restored flag keeps it from running twice in a row. getBundle writes out that restored state
 * plus each handle's non-empty bundle under the handle's key, then clears restored so a later
 * performRestore runs again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class SavedStateController implements BundleProvider {

    public boolean restored;
    public Bundle restoredState;
    public final SavedStateRegistry registry;
    public final LazyValue viewModelProvider;

    public SavedStateController(SavedStateRegistry registry, StoreOwner owner) {
        // getClass throws NullPointerException on a null registry before it is stored.
        registry.getClass();
        this.registry = registry;
        MultiTaskRunner multiTaskRunner = new MultiTaskRunner(owner, 10);
        this.viewModelProvider = new LazyValue(multiTaskRunner);
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = ViewMetadataBuilder.bundleOf(new Pair3[0]);
        Bundle bundle2 = this.restoredState;
        if (bundle2 != null) {
            bundle.putAll(bundle2);
        }
        for (Map.Entry entry : (Set<Map.Entry>) ((SavedStateHandles) this.viewModelProvider.getValue()).handles.entrySet()) {
            String key = (String) entry.getKey();
            Bundle saveState = ((ComponentApplication) entry.getValue()).handle.provider.saveState();
            // Handles whose saved bundle is empty are left out of the result.
            if (!saveState.isEmpty()) {
                key.getClass();
                // A handle's bundle replaces any restored entry under the same key, because putAll
                // ran first.
                bundle.putBundle(key, saveState);
            }
        }
        this.restored = false;
        return bundle;
    }

    public final void performRestore() {
        if (this.restored) {
            return;
        }
        Bundle consumeRestoredState = this.registry.consumeRestoredState("androidx.lifecycle.internal.SavedStateHandlesProvider");
        Bundle bundleOf = ViewMetadataBuilder.bundleOf(new Pair3[0]);
        Bundle bundle = this.restoredState;
        if (bundle != null) {
            bundleOf.putAll(bundle);
        }
        if (consumeRestoredState != null) {
            // Values consumed from the registry override earlier restored values that have the
            // same key.
            bundleOf.putAll(consumeRestoredState);
        }
        this.restoredState = bundleOf;
        this.restored = true;
        SavedStateHandles savedStateHandles = (SavedStateHandles) this.viewModelProvider.getValue();
    }
}
