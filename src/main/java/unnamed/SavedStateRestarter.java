/*
 * Attaches a saved-state registry to its owner's lifecycle, at most once. attach must run while
 * that lifecycle is still INITIALIZED. It invokes the callback, then registers an observer on the
 * lifecycle.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {
    public boolean attached;
    public Bundle savedState;
    public boolean restored;
    public Object owner;
    public Object callback;
    public Object factory;
    public Object components;
    public boolean shouldRestore;

    public SavedStateRestarter(SavedStateOwner owner, MultiTaskRunner callback) {
        this.owner = owner;
        this.callback = callback;
        this.factory = new ApiRequestHandler(24);
        this.components = new LinkedHashMap();
        this.shouldRestore = true;
    }

    /**
     * A repeated call, or a call after the INITIALIZED state, goes to Logger8.fail instead.
     * attached is set only after the observer is added.
     */
    public void attach() {
        jd9 owner = (SavedStateOwner) this.owner;
        LifecycleState3 state = owner.getLifecycle().b();
        if (state == LifecycleState3.INITIALIZED) {
            if (!attached) {
                ((MultiTaskRunner) callback).invoke();
                owner.getLifecycle().a(new MultiCaseObserver(this, 3));
                attached = true;
                return;
            }
            Logger8.fail("SavedStateRegistry was already attached.");
            return;
        }
        Logger8.fail("Restarter must be created only during owner's initialization stage");
    }

    public SavedStateRestarter() {}
}
