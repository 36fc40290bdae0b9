/*
 * Mutable holder for a single ValueAnimator, null until a caller assigns it.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimatorHolder {
    public ValueAnimator animator;
}
