/*
 * Settles a fling toward the offset that delta gives for target. Nothing happens when that offset
 * is NaN or already equals the current offset, which is read from state with NaN taken as 0. A
 * decay animation runs when its projected end would reach or pass the offset, with a frame handler
 * given the offset and remainingVelocity; otherwise animateToTarget runs and the remaining
 * velocity is set to 0.
 */
package unnamed

class FlingSuspendLambda(
    private val state: Config2,
    private val velocity: Float,
    private val handler: Handler2,
    private val remainingVelocity: FloatHolder,
    private val decaySpec: DecaySpec
) : suspend (Progress, FloatSource, Any?) -> Unit {

    override suspend fun invoke(
        from: Progress,
        delta: FloatSource,
        target: Any?
    ) {
        val dist = delta.offsetOf(target)
        if (!dist.isNaN()) {
            val currentValue = FloatHolder()
            var value2 = state.offsetState.floatValue
            if (value2.isNaN()) {
                value2 = 0f
            }
            currentValue.value = (value2)
            if (value2 != dist) {
                // Decay needs a nonzero velocity pointing toward dist: at 10 heading to 50 with
                // velocity -300, (40)(-300) < 0, so animateToTarget runs instead.
                if (!((dist - value2) * velocity < 0f) && velocity != 0.0f) {
                    val projected = projectedValue(decaySpec, value2, velocity)
                    if (if (velocity > 0f) projected >= dist else projected <= dist) {
                        val decayState = decayState(currentValue.value, velocity)
                        animateDecayState(
                            decayState,
                            decaySpec,
                            false,
                            DecayFrameHandler(dist, currentValue, from, remainingVelocity, 2)
                        )
                    } else {
                        animateToTarget(state, velocity, from, delta, target, handler)
                        this.remainingVelocity.value = 0f
                    }
                } else {
                    animateToTarget(state, velocity, from, delta, target, handler)
                    this.remainingVelocity.value = 0f
                }
            }
        }
    }
}
