/*
 * Abstract transition hooks that run on a container ViewGroup. Subclasses must supply start and
 * end. Both prepare methods default to a null check on the container only.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class FragmentTransitionBase {
    public boolean isOverlapAllowed;
    public boolean isSeparateTransition;

    /**
     * True only for subclasses of androidx.fragment.app.e.
     */
    public boolean isFragmentTransition() {
        return this instanceof androidx.fragment.app.e;
    }

    public void prepareForStart(ViewGroup viewGroup) {
        viewGroup.getClass();
    }

    public void prepareForTransition(FragmentTransactionHandler fragmentTransactionHandler, ViewGroup viewGroup) {
        viewGroup.getClass();
    }

    public abstract void startTransition(ViewGroup viewGroup);

    public abstract void endTransition(ViewGroup viewGroup);
}
