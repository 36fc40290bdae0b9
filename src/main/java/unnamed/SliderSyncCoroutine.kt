/*
 * Moves a slider toward a value. When value differs from steps, the state and animatable are reset
 * and retargeted; otherwise the active animation is dropped and the call returns if already at
 * value. It then updates the fraction, launches a block or resets lastFrameTime, awaits the state
 * and applies the fraction.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.syncSlider(
    value: Any?,
    steps: Any?,
    sliderState: SliderState,
    animatable: Animatable3,
    targetFraction: Float
) {
    if (value != steps) {
        sliderState.reset()
    } else {
        sliderState.activeAnimation = null
        if (sliderState.currentValue.value == value) return
    }
    if (value != steps) {
        animatable.reset(value)
        animatable.setStartTime(0L)
        sliderState.targetValue.value = value
        animatable.setTarget(targetFraction)
    }
    sliderState.updateFraction(targetFraction)

    if (sliderState.pendingAnimations.isActive()) {
        launch { unnamed.SuspendBlockRunner().run() }
    } else {
        sliderState.lastFrameTime = Long.MIN_VALUE
    }

    sliderState.await()
    sliderState.applyFraction()
}
