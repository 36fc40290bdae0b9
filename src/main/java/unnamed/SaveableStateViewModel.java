/*
 * ViewModel that gives a back-stack entry a stable key and, when cleared, removes that key's
 * content from a weakly held renderer. The constructor reuses a key already stored in the
 * ComponentApplication handle. The first time, it creates a random UUID and stores it, so later
 * constructions from the same handle get the same key. saveableStateHolderRef must be assigned
 * before onCleared runs.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.UUID;

public final class SaveableStateViewModel extends ClosableViewModel {
    public final String backStackEntryKey;
    /**
     * Assigned from outside after construction; onCleared throws if it is still null.
     */
    public DelegatingAdapter saveableStateHolderRef;

    public SaveableStateViewModel(ComponentApplication savedStateHandle) {
        String key = (String) savedStateHandle.getValue("SaveableStateHolder_BackStackEntryKey");
        if (key == null) {
            key = UUID.randomUUID().toString();
            savedStateHandle.putValue("SaveableStateHolder_BackStackEntryKey", key);
        }
        this.backStackEntryKey = key;
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        DelegatingAdapter holderRef = this.saveableStateHolderRef;
        if (holderRef == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
        // The renderer may already have been collected, in which case there is nothing to hide and
        // only the reference is cleared.
        ComposeRenderer composeRenderer = (ComposeRenderer) ((WeakReference) holderRef.delegate).get();
        if (composeRenderer != null) {
            composeRenderer.hideContent(this.backStackEntryKey);
        }
        DelegatingAdapter delegatingAdapter = this.saveableStateHolderRef;
        if (delegatingAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("saveableStateHolderRef");
            throw null;
        }
        ((WeakReference) delegatingAdapter.delegate).clear();
    }
}
