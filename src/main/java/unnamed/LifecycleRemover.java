/*
 * Lifecycle callback that, on destroy, removes its key from the registrations map of the given
 * ComponentExtras. Start and stop do nothing, so the entry stays registered until destroy.
 */
package unnamed;

import java.util.HashMap;

public final class LifecycleRemover implements ImageLoadTarget {
    public final LifecycleOwnerRef key;
    public final ComponentExtras lifecycleRegistry;

    public LifecycleRemover(ComponentExtras componentExtras, LifecycleOwnerRef lifecycleOwnerRef) {
        this.lifecycleRegistry = componentExtras;
        this.key = lifecycleOwnerRef;
    }

    @Override
    public final void onDestroy() {
        ((HashMap) this.lifecycleRegistry.registrations).remove(this.key);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }
}
