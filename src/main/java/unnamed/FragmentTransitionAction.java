/*
 * Deferred transition step run through invoke, with the constructor fixing the action. The
 * (effect, container, transition) form begins a delayed transition on the container through
 * effect.f. The (effect, transition, container) form either installs a transition-end listener on
 * the first entry's fragment or, when no entry qualifies, passes effect.q and a runnable to
 * setTargetsEmpty.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class FragmentTransitionAction extends AbstractFunctionBase implements Function0 {
    public final int action;
    public final androidx.fragment.app.g effect;
    public final ViewGroup container;
    public final Object transition;

    public FragmentTransitionAction(androidx.fragment.app.g gVar, ViewGroup viewGroup, Object obj) {
        super(0);
        this.action = 0;
        this.effect = gVar;
        this.container = viewGroup;
        this.transition = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        UnitValue unitValue = UnitValue.INSTANCE;
        ViewGroup viewGroup = this.container;
        Object obj = this.transition;
        androidx.fragment.app.g gVar = this.effect;
        switch (i) {
            case 0:
                gVar.f.beginDelayedTransition(viewGroup, obj);
                return unitValue;
            default:
                ArrayList entries = gVar.c;
                TransitionBackend transitionBackend = gVar.f;
                scan: {
                    // The loop passes over entries whose operation is transitioning; the listener
                    // path runs only if some entry is not transitioning. An empty list, or one
                    // where every entry is transitioning, breaks out of scan to the
                    // setTargetsEmpty branch.
                    if (!entries.isEmpty()) {
                        Iterator it = entries.iterator();
                        do {
                            if (!it.hasNext()) {
                                break scan;
                            }
                        } while (((TransitionEntry) it.next()).operation.transitioning);
                        CancellationSignal cancellationSignal = new CancellationSignal();
                        // The listener is tied to the fragment of entry 0, even when the entry
                        // found not transitioning is a later one.
                        transitionBackend.setListenerForTransitionEnd(((TransitionEntry) entries.get(0)).operation.fragment, obj, cancellationSignal, new AccessibilityViewCommand(gVar, 11));
                        cancellationSignal.complete();
                        return unitValue;
                    }
                }
                Object controller = gVar.q;
                transitionBackend.setTargetsEmpty(controller, new DelayedDismissRunnable(14, gVar, viewGroup));
                return unitValue;
        }
    }

    public FragmentTransitionAction(androidx.fragment.app.g gVar, Object obj, ViewGroup viewGroup) {
        super(0);
        this.action = 1;
        this.effect = gVar;
        this.transition = obj;
        this.container = viewGroup;
    }
}
