/*
 * Turns layout suppression on for a ViewGroup when the transition resumes and off when it pauses,
 * ends, or is cancelled.
 */
package unnamed;

import android.view.ViewGroup;

public final class ViewGroupTransitionListener extends TransitionListener {

    /**
     * onTransitionCancel sets this flag so that the following onTransitionEnd does not clear
     * suppression a second time.
     */
    public boolean canceled;
    public final ViewGroup viewGroup;

    public ViewGroupTransitionListener(final ViewGroup viewGroup) {
        super();
        this.canceled = false;
        this.viewGroup = viewGroup;
    }

    @Override
    public final void onPause() {
        PositionProviderFactory.setLayoutSuppressed(this.viewGroup, false);
    }

    @Override
    public final void onResume() {
        PositionProviderFactory.setLayoutSuppressed(this.viewGroup, true);
    }

    @Override
    public final void onTransitionEnd(final androidx.transition.d transition) {
        if (!this.canceled) {
            PositionProviderFactory.setLayoutSuppressed(this.viewGroup, false);
        }
        // Whether or not the transition was canceled, the listener passes itself to transition.C
        // when it ends.
        transition.C(this);
    }

    @Override
    public final void onTransitionCancel(final androidx.transition.d transition) {
        PositionProviderFactory.setLayoutSuppressed(this.viewGroup, false);
        this.canceled = true;
    }
}
