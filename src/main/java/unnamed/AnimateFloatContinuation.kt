/*
 * Runs one animation step: reads the current value from currentState, hands it with the target and
 * the other captured values to AnimatedPosition.prepare, then springs animatable to targetValue
 * with a fixed stiffness.
 */
package unnamed

class AnimateFloatContinuation(
    val targetValue: Float,
    val animatable: Animatable<Float, *>,
    val distance: Float,
    val mode: PositionMode,
    val valueState: FloatHolder,
    val bounds: PositionBounds,
    val key: Any?,
    val callback: Function0<*>,
    val currentState: FloatHolder,
) {
    // Prepares the position from the current value, then springs the animatable to the target.
    suspend operator fun invoke() {
        val current = AnimatedPosition.readValue(currentState)
        AnimatedPosition.prepare(
            targetValue,
            current,
            animatable,
            distance,
            mode,
            valueState,
            bounds,
            key,
            callback,
        )
        animatable.animateTo(targetValue, spring(stiffness = 400.0f))
    }
}
