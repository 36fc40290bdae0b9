/*
 * Interpolator contract that also reports its current progress and whether it runs reversed.
 */
package unnamed;

public interface InterpolatorWithState {
    float getCurrentProgress();

    boolean isReversed();

    float getInterpolation(float input);
}
