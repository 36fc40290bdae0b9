/*
 * Changes a shared MutableState over time, chosen by indicatorType. Type 0 and unlisted values set
 * it to true after 500 ms, and type 6 sets true then false, 100 ms apart. Types 5 and 7 clear a
 * non-null value to null after one second and return at once if it is already null. Types 1 to 4
 * collect a snapshotFlow of the state with collectLatest, so each new state cancels the work
 * started for the previous one.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.time.Duration.Companion.milliseconds

public suspend fun startRecordingSkeleton(indicatorType: Int, show: MutableState<Any?>) {
    when (indicatorType) {
        0 -> {
            delay(500L)
            show.value = true
        }

        1 -> {
            snapshotFlow(VisibilityStateReader(show, 8))
                .collectLatest(FirstEventAction(2, null, 0))
        }

        2 -> {
            snapshotFlow(VisibilityStateReader(show, 9))
                .collectLatest(FirstEventAction(2, null, 1))
        }

        3 -> {
            snapshotFlow(VisibilityStateReader(show, 10))
                .collectLatest(FirstEventAction(2, null, 4))
        }

        4 -> {
            snapshotFlow(VisibilityStateReader(show, 11))
                .collectLatest(FirstEventAction(2, null, 5))
        }

        5 -> {
            if (show.value == null) {
                return
            }
            delay(1000L)
            show.value = null
        }

        6 -> {
            delay(100L)
            show.value = true
            delay(100L)
            show.value = false
        }

        7 -> {
            if (show.value == null) {
                return
            }
            delay(1000L)
            show.value = null
        }

        else -> {
            delay(500.milliseconds)
            show.value = true
        }
    }
}
