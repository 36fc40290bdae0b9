package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FloatStepCoroutine() {

    // Animates the value to 0 with the default animation spec
    fun ProcessingManager.runFloatStepZero(scope: CoroutineScope) {
        // Launching returns at once; the animation runs in the scope and ends with it if the scope
        // is cancelled.
        scope.launch {
            animate(0f)
        }
    }

    // Animates the value to 1 over 300 ms
    fun ProcessingManager.runFloatStepOne(scope: CoroutineScope) {
        scope.launch {
            // 300 ms is the full length of the tween, so the value reaches 1 after that time from
            // launch.
            val totalDurationTimeMillis = 300

            val animationSpec = AnimationSpecFactory.tween(durationMillis = totalDurationTimeMillis)
            animate(1f, animationSpec)
        }
    }
}
