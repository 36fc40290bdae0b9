/*
 * Stateless singleton that hands reverse and seek requests to an AnimatorSet after rejecting a
 * null set with getClass.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class AnimatorController {
    public static final AnimatorController INSTANCE;

    static {
        AnimatorController animatorController = new AnimatorController();
        INSTANCE = animatorController;
    }

    public final void reverse(final AnimatorSet animatorSet) {
        animatorSet.getClass();
        animatorSet.reverse();
    }

    /**
     * n is given straight to setCurrentPlayTime, which takes milliseconds from the start of the
     * set.
     */
    public final void seekTo(final AnimatorSet animatorSet, final long n) {
        animatorSet.getClass();
        animatorSet.setCurrentPlayTime(n);
    }
}
