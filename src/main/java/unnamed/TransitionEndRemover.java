/*
 * When e fires for a transition, removes that transition from the list runningTransitions holds
 * for the owner's scene root, then passes itself to the transition's C.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.ArrayList;

public final class TransitionEndRemover extends TransitionListenerBase {
    public final TransitionSceneListener owner;
    public final HashStore runningTransitions;

    public TransitionEndRemover(TransitionSceneListener owner, HashStore hashStore) {
        this.owner = owner;
        this.runningTransitions = hashStore;
    }

    @Override
    public final void e(androidx.transition.d transition) {
        ViewGroup viewGroup = this.owner.sceneRoot;
        ((ArrayList) this.runningTransitions.get(viewGroup)).remove(transition);
        transition.C(this);
    }
}
