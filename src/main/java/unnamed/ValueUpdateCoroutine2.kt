/*
 * Passes its start and current values, slider state, animatable and frame time, plus a trailing
 * null, to a SliderSyncCoroutine, and runs that through AdapterFactory.runInScope.
 */
package unnamed

internal class ValueUpdateCoroutine2(
        private val startValue: Any?,
        private val currentValue: Any?,
        private val sliderState: SliderState,
        private val thisSnapshot: Animatable3,
        private val currentFrameTimeNanos: Float) {
    suspend operator fun invoke() {
        AdapterFactory.runInScope(
                SliderSyncCoroutine(
                        startValue,
                        currentValue,
                        sliderState,
                        thisSnapshot,
                        currentFrameTimeNanos,
                        null
                )
        )
    }
}
