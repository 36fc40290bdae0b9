/*
 * Transition listener holding an owner and two target and view-list pairs. applyTargets has the
 * owner replace each non-null target's targets with its view list, and acceptVisitor removes the
 * listener from the transition it receives.
 */
package unnamed;

import androidx.transition.Transition;

import java.util.ArrayList;

public final class TargetAssigner extends TransitionListener {
    public TargetAssigner(TransitionImpl2 c, Object obj, ArrayList arrayList, Object obj2, ArrayList arrayList2) {
        this.owner = c;
        this.startTarget = obj;
        this.startViews = arrayList;
        this.endTarget = obj2;
        this.endViews = arrayList2;
    }

    @Override
    public final void applyTargets(Transition transition) {
        TransitionImpl2 c = this.owner;
        Object obj = startTarget;
        // A null target skips its pair, so either side can be left out.
        if (obj != null) {
            c.replaceTargets(obj, startViews, null);
        }
        Object obj2 = endTarget;
        if (obj2 != null) {
            c.replaceTargets(obj2, endViews, null);
        }
    }

    @Override
    public final void acceptVisitor(Transition transition) {
        transition.removeListener(this);
    }

    public final TransitionImpl2 owner;
    public final Object startTarget;
    public final ArrayList startViews;
    public final Object endTarget;
    public final ArrayList endViews;
}
