/*
 * Singleton that returns an AnimatorSet's getTotalDuration, which counts the start delay and is -1
 * when the duration is infinite.
 */
package unnamed;

import android.animation.AnimatorSet;

public final class TotalDurationCalculator {
    public static final TotalDurationCalculator INSTANCE = new TotalDurationCalculator();

    public final long totalDuration(AnimatorSet animation) {
        return animation.getTotalDuration();
    }
}
