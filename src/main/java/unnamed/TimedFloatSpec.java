/*
 * Float animation spec defined by a duration and by its value and velocity at a given play time in
 * nanoseconds. vectorize wraps the spec in a FeatureCoordinator.
 */
package unnamed;

public interface TimedFloatSpec extends Handler2 {

    @Override
    default VectorBasedSpec vectorize(TwoWayConverter converter) {
        return new FeatureCoordinator(this);
    }

    /**
     * End velocity is the velocity sampled at the full duration, for the same start, target and
     * initial velocity.
     */
    default float getEndVelocity(float initialValue, float targetValue, float initialVelocity) {
        return getVelocityFromNanos(getDurationNanos(initialValue, targetValue, initialVelocity), initialValue, targetValue, initialVelocity);
    }

    float getValueFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);

    long getDurationNanos(float initialValue, float targetValue, float initialVelocity);

    float getVelocityFromNanos(long playTimeNanos, float initialValue, float targetValue, float initialVelocity);
}
