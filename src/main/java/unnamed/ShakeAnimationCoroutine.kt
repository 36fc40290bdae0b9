/*
 * Scrolls a list in one direction over and over while the toggle stays true, animating one fixed
 * distance per pass and then jumping to the other end when the edge is reached.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ShakeAnimationCoroutine(val items: List<*>, val reverse: Boolean, val context: Context, val scroller: FlowState, val enabledFlow: ToggleState) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val lastIndex = items.size - 1
        while (enabledFlow.value as Boolean) {
            val density = context.resources.displayMetrics.density
            // The sign follows the direction. At density 2.0 this gives ±740 px per pass.
            val px = (if (reverse) -74f else 74f) * density * 5f
            ScrollAnimations.animateScrollBy(scroller, px, AnimationSpecFactory.tween(30000, 2, Dispatchers2.defaultEasing))
            // jump back once either end of the list is reached
            if (reverse) {
                // A reverse pass wraps to index items.size * 10, beyond the last item.
                if (scroller.firstVisibleIndex() <= 0) FlowState.scrollToIndex(scroller, items.size * 10)
            } else {
                if (scroller.firstVisibleIndex() >= lastIndex) FlowState.scrollToIndex(scroller, 0)
            }
        }
    }
}
