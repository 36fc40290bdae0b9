/*
 * Waits for the MapView's GoogleMap, then runs the given composable map content in a separate
 * Composition. That composition is applied to the map through MapApplier and parented to the
 * caller's CompositionContext. The call suspends until cancelled and disposes the composition on
 * the way out, so the composition lives exactly as long as the caller's coroutine.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.awaitCancellation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun MapContentLauncher(
    mapView: MapView,
    parentContext: CompositionContext,
    listeners: MapEventListeners,
    contentKey: Int,
    contentConfig: MapContentConfig,
    firstState: MutableState<*>,
    secondState: MutableState<*>,
    thirdState: MutableState<*>,
    fourthState: MutableState<*>,
    fifthState: MutableState<*>,
    sixthState: MutableState<*>,
) {
    val content: @Composable () -> Unit = {
        MapContentHost(
            listeners, contentKey, contentConfig,
            firstState, secondState, thirdState, fourthState, fifthState, sixthState
        )
    }
    // getMapAsync delivers the map through a callback, and suspendCoroutine turns that into a
    // return value, keeping the coroutine suspended until the callback fires.
    val map = suspendCoroutine<GoogleMap> { continuation ->
        mapView.getMapAsync { continuation.resume(it) }
    }
    val composition = Composition(MapApplier(map, mapView), parentContext)
    composition.setContent(content)
    // Keeps the map composition alive until the caller is cancelled.
    try {
        awaitCancellation()
    } finally {
        composition.dispose()
    }
}
