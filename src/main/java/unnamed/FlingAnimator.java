/*
 * Declares one fling operation that takes a start value, a start velocity, a per-frame callback
 * and a continuation, and returns an untyped result.
 */
package unnamed;

public interface FlingAnimator {
    Object fling(FloatFunction scope, Float initialValue, Float initialVelocity, UnaryFunction onFrame, OwnerSuspendContinuation continuation);
}
