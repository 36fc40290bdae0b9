/*
 * Two-mode callback bound to an ActionOwner. Mode 0 forwards an AccessibilityEvent to the owner
 * view's parent and returns its boolean result; mode 1 starts snapshot observation for a
 * SelectableItem.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class ViewActionLambda2 implements UnaryFunction
{
    public final int mode;
    public final ActionOwner owner;

    public ViewActionLambda2(final ActionOwner owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        ActionOwner owner = this.owner;
        switch (mode)
        {
            case 0: {
                AccessibilityEvent it = (AccessibilityEvent) value;
                View view = owner.view;
                return view.getParent().requestSendAccessibilityEvent(view, it);
            }
            default: {
                SelectableItem it = (SelectableItem) value;
                // Observation starts only while the item is still in its own group; otherwise
                // nothing happens and UnitValue.INSTANCE is returned.
                if (it.group.contains(it)) {
                    SnapshotObserverHolder snapshotObserver = owner.view.getSnapshotObserver();
                    snapshotObserver.observer.observe(it, owner.snapshotCallback, new DispatchingLambda3(16, it, owner));
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
