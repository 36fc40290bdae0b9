/*
 * Flashes the torch, then hides the view and clears the busy state. The whole flash takes at least
 * 300 ms before the view is hidden, and nothing runs when enabledState is 0.
 */
package unnamed

import androidx.compose.runtime.MutableState
import com.zoho.creator.ui.camera.ComposeCameraActivity
import kotlinx.coroutines.delay

class CameraFlashController(
    private val enabledState: MutableState<Int>,
    private val activity: ComposeCameraActivity,
    private val visibleState: MutableState<Boolean>,
    private val busyState: MutableState<Int?>
) {
    suspend operator fun invoke() {
        if (enabledState.value == 0) return
        val startTime = System.currentTimeMillis()
        // turnedOn is false unless the call returns exactly true, so a null or false result skips
        // setTorchOff.
        val turnedOn = Utils.withTimeoutMillis(250L, { coroutineScope ->
            activity.setTorchOn(coroutineScope)
        }) == true
        if (turnedOn) {
            Utils.withTimeoutMillis(600L, { coroutineScope ->
                activity.setTorchOff(coroutineScope)
            })
        }
        delay(50L)
        val elapsedTime = System.currentTimeMillis() - startTime
        // Pads the run to 300 ms: with 120 ms elapsed, it waits another 180 ms.
        if (elapsedTime < 300L) {
            delay(300L - elapsedTime)
        }
        visibleState.value = false
        // A 260 ms gap separates hiding the view from clearing busyState.
        delay(260L)
        busyState.value = null
    }
}
