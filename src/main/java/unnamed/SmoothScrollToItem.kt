/*
 * Settles a scroll animation onto the nearest whole item, moves the selected index by the number
 * of items scrolled and reports the new item, then resets the offset to zero.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlin.math.roundToInt

internal suspend fun <T> smoothScrollToItem(
    scrollState: Animatable<Float, AnimationVector1D>,
    isScrolling: MutableState<Boolean>,
    scrollConfig: Config,
    currentIndex: MutableState<Int>,
    items: List<T>,
    onItemSelected: (T) -> Unit,
    activeJob: MutableState<Job?>
) {
    activeJob.value?.cancel(null)
    scrollState.stop()
    isScrolling.value = false

    val offset = scrollState.value
    // With itemSize 50 and offset 120, steps is 2 and the animation ends at 100; an offset of -130
    // gives -3 steps and ends at -150.
    val steps = (offset / scrollConfig.itemSize).roundToInt()
    val target = scrollConfig.itemSize * steps
    scrollState.animateTo(target, tween(durationMillis = 100))

    // Index wraps around the item list.
    val index = CommonUtils.wrapIndex(currentIndex.value - steps, items.size)
    currentIndex.value = index
    onItemSelected(items[index])

    scrollState.snapTo(0f)
}
