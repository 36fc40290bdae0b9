/*
 * Builds three value animations from a TrimSpec, registers each with the host and subscribes to
 * all three. Any change from any of them is then relayed to this object's own listener list. It
 * takes no shape contents, so setContents ignores both lists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDependency implements ShapeNode, AnimationListener {
    public final boolean enabled;
    public final ShapeMode stateHolder;
    public final ArrayList listeners
            = new ArrayList();
    public final ValueAnimation inputA;
    public final ValueAnimation inputB;
    public final ValueAnimation inputC;

    public CompositeDependency(AnimationHost host, TrimSpec spec) {
        enabled = spec.enabled;
        stateHolder = (ShapeMode) spec.mode;
        inputA = spec.inputA.createAnimation();
        inputB = ((AnimatableSource) spec.inputB).createAnimation();
        inputC = ((AnimatableSource) spec.inputC).createAnimation();

        host.addAnimation(inputA);
        host.addAnimation(inputB);
        host.addAnimation(inputC);

        inputA.addListener(this);
        inputB.addListener(this);
        inputC.addListener(this);
    }

    @Override
    public final void onValueChanged() {
        // The index loop re-reads size on each pass, so a listener added during notification is
        // also called in that same pass.
        for (int i = 0; i < listeners.size(); i++) {
            AnimationListener listener = (AnimationListener) listeners.get(i);
            listener.onValueChanged();
        }
    }

    @Override
    public final void setContents(List list1, List list2) {
    }

    public final void addListener(AnimationListener listener) {
        listeners.add(listener);
    }
}
