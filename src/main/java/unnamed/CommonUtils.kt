/*
 * Renders a drag-and-tap picker column and provides helpers for scroll animations, text escaping,
 * scope combining and segment placeholders. In the picker, a drag moves one Animatable offset
 * inside bounds set by the current selection. On release, the decayed target snaps to a whole row,
 * the row count folds into the selection and the offset resets to zero. Taps change the selection
 * at once and cancel any settle in progress. The animation helpers feed each frame's change to
 * ScrollScope.scrollBy through stepAnimation, which stops the animation when a step is not fully
 * consumed.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.copy
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows up to visibleCount rows centred on the fractional position selection minus scrolled rows,
 * and reports the chosen item's value rather than its index through onSelected.
 */
@Composable
fun VerticalListContent(
    selectedState: MutableState<Float>,
    modifier: Modifier = Modifier,
    items: List<Int>,
    enabled: Boolean = true,
    colors: ChartColors,
    onSelected: (Int) -> Unit,
    visibleCount: Int = 3
) {
    val scope = rememberCoroutineScope()
    // Row height in pixels and half of it, shared with the gesture and content lambdas.
    var itemHeightPx = with(LocalDensity.current) { 56.dp.toPx() }
    // Threshold used when marking a row as selected: within 28 px of the centre when rows are 56
    // px.
    var halfItemHeightPx = itemHeightPx / 2f
    // Pixels dragged since the last committed selection; positive values reveal lower indices, and
    // it is reset to 0 whenever a selection is committed.
    val scrollOffset = remember { Animatable(0f) }
    // Holds the running settle or tap job so a later tap can cancel it before it overwrites the
    // selection.
    val flingJob = remember { mutableStateOf<Job?>(null) }
    // Position shown at the centre: the selection minus the whole rows scrolled so far.
    val currentPosition = remember(scrollOffset.value, selectedState.value) {
        val rows = scrollOffset.value / itemHeightPx
        // Truncates toward zero: with 56 px rows, an offset of 130 gives 2.32, then 2, and -130
        // gives -2.32, then -2, so the remainder stays as the visual shift.
        val wholeRows = if (scrollOffset.value > 0f) floor(rows) else ceil(rows)
        selectedState.value - wholeRows
    }
    val density = LocalDensity.current
    // Recreated only when density changes, so fling distances follow the screen's pixel scale.
    val decaySpec = remember(density) { splineBasedDecay<Float>(density) }
    // Set true by any drag delta and cleared only after the settle finishes, so taps are ignored
    // during the whole gesture.
    val isDragging = remember { mutableStateOf(false) }
    val snapEasing = CubicBezierEasing(0.05f, 0.02f, 0.05f, 1f)

    val pointerHandler = remember(scope, scrollOffset, itemHeightPx, items, onSelected) {
        PointerInputEventHandler {
            detectTapGestures { position ->
                if (isDragging.value || items.isEmpty()) return@detectTapGestures
                // Counts rows from the vertical centre: a tap 60 px below it with 56 px rows gives
                // 1.07, which rounds to 1, meaning the next item.
                val steps = ((position.y - size.height / 2f) / itemHeightPx).roundToInt()
                val index = (selectedState.value.roundToInt() + steps).coerceIn(0, items.lastIndex)
                flingJob.value?.cancel()
                flingJob.value = scope.launch {
                    // The offset is zeroed before the selection changes, so the displayed centre
                    // jumps straight to the tapped row.
                    scrollOffset.snapTo(0f)
                    selectedState.value = index.toFloat()
                    onSelected(items[index])
                }
            }
        }
    }

    // Every drag delta is added to the offset and clamped so the centre can reach neither before
    // index 0 nor past the last index.
    val onDelta: (Float) -> Unit = remember(scope, scrollOffset, itemHeightPx, items) {
        { delta ->
            isDragging.value = true
            // Keep the scroll inside the first and last item.
            val minOffset = (selectedState.value - items.lastIndex) * itemHeightPx
            // With selection 2, lastIndex 4 and 56 px rows, the allowed range is -112 to 112.
            val maxOffset = selectedState.value * itemHeightPx
            // snapTo suspends, so each delta runs in its own launched coroutine.
            scope.launch {
                scrollOffset.snapTo((scrollOffset.value + delta).coerceAtMost(maxOffset).coerceAtLeast(minOffset))
            }
        }
    }
    val draggableState = rememberDraggableState(onDelta)

    val onDragStopped: suspend CoroutineScope.(Float) -> Unit =
        remember(onSelected, scope, decaySpec, scrollOffset, itemHeightPx, items) {
            { velocity ->
                // Snap the decayed fling target to a whole row.
                val target = decaySpec.calculateTargetValue(scrollOffset.value, velocity)
                val minOffset = (selectedState.value - items.lastIndex) * itemHeightPx
                val maxOffset = selectedState.value * itemHeightPx
                // A target of 150 with 56 px rows rounds to 3 rows, 168 px, then clamps to 112
                // when selection is 2.
                val snapped = ((target / itemHeightPx).roundToInt() * itemHeightPx)
                    .coerceAtMost(maxOffset)
                    .coerceAtLeast(minOffset)
                // Stored so a tap can cancel the settle mid-animation.
                flingJob.value = scope.launch {
                    scrollOffset.animateTo(snapped, tween(easing = snapEasing))
                    // Converts the settled offset back to an index: selection 2 with offset 112
                    // gives 2 minus 2, which is index 0.
                    val index = (selectedState.value - scrollOffset.value / itemHeightPx).roundToInt()
                    selectedState.value = index.toFloat()
                    // The selection is committed before the offset is cleared, so the next drag
                    // measures from the new centre.
                    scrollOffset.snapTo(0f)
                    isDragging.value = false
                    // getOrNull skips the callback when the list is empty or the index falls
                    // outside it.
                    items.getOrNull(index)?.let(onSelected)
                }
            }
        }

    Column(
        modifier = modifier
            .pointerInput(Unit, pointerHandler)
            .draggable(
                state = draggableState,
                orientation = Orientation.Vertical,
                onDragStopped = onDragStopped
            )
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Shifts the whole box by the leftover partial row; 130 % 56 gives 18 px, and -130 gives
        // -18 because Kotlin's % keeps the sign.
        val rowOffset: Density.() -> IntOffset = remember(scrollOffset, itemHeightPx) {
            { IntOffset(0, (scrollOffset.value % itemHeightPx).roundToInt()) }
        }
        Box(
            modifier = Modifier.fillMaxWidth().weight(1f).offset(rowOffset),
            contentAlignment = Alignment.Center
        ) {
            ProvideChartColors(colors) {
                val centerIndex = currentPosition.roundToInt()
                // visibleCount 3 gives slots -1..1; an even count such as 4 gives -2..2, which is
                // five rows.
                val halfCount = visibleCount / 2
                for (slot in -halfCount..halfCount) {
                    // Slots before index 0 or past the last item are left empty instead of
                    // wrapping.
                    val item = items.getOrNull(centerIndex + slot) ?: continue
                    // Rows within half a row of the centre line count as selected.
                    val distance = abs(slot * itemHeightPx + scrollOffset.value % itemHeightPx)
                    PickerItem(
                        item = item,
                        selected = distance < halfItemHeightPx,
                        modifier = Modifier.offset { IntOffset(0, (slot * itemHeightPx).roundToInt()) }
                    )
                }
            }
        }
    }
}

/**
 * Runs a decay animation that never moves past initialValue, and returns the distance still
 * unscrolled along with the final animation state.
 */
suspend fun runDecayAnimation(
    scrollScope: ScrollScope,
    initialValue: Float,
    animationState: AnimationState<Float, AnimationVector1D>,
    decaySpec: DecayAnimationSpec<Float>,
    onStep: (Float) -> Unit
): ScrollAnimationResult {
    var consumedValue = 0f
    // The third argument makes the decay continue from the state's current velocity when it is
    // non-zero.
    animationState.animateDecay(decaySpec, animationState.velocity != 0f) {
        // Never scroll further than the initial value.
        val current = if (abs(value) > abs(initialValue)) initialValue else value
        stepAnimation(this, scrollScope, onStep, current - consumedValue)
        consumedValue = current
    }
    // For example, an initialValue of 300 with 220 consumed before scrolling stopped returns 80.
    return ScrollAnimationResult(initialValue - consumedValue, animationState)
}

suspend fun runFlingAnimation(
    scrollScope: ScrollScope,
    targetOffset: Float,
    cancelOffset: Float,
    animationState: AnimationState<Float, AnimationVector1D>,
    animationSpec: AnimationSpec<Float>,
    onStep: (Float) -> Unit
): ScrollAnimationResult {
    // Tracks how much of the animated value has already been passed to scrollBy, so each frame
    // sends only the new change.
    var consumedValue = 0f
    val startVelocity = animationState.velocity
    animationState.animateTo(targetOffset, animationSpec, animationState.velocity != 0f) {
        val current = if (abs(value) > abs(cancelOffset)) cancelOffset else value
        stepAnimation(this, scrollScope, onStep, current - consumedValue)
        consumedValue = current
        // Reaching cancelOffset ends the animation even if targetOffset has not yet been reached.
        if (current == cancelOffset) {
            cancelAnimation()
        }
    }
    // The returned velocity can never exceed the starting velocity in the same direction.
    val finalVelocity = clampToLimit(animationState.velocity, startVelocity)
    return ScrollAnimationResult(targetOffset - consumedValue, animationState.copy(velocity = finalVelocity))
}

fun stepAnimation(
    animationScope: AnimationScope<Float, AnimationVector1D>,
    scrollScope: ScrollScope,
    onStep: (Float) -> Unit,
    delta: Float
) {
    // A cancelled scroll counts as zero consumed and also stops the animation.
    val consumed = try {
        scrollScope.scrollBy(delta)
    } catch (e: CancellationException) {
        animationScope.cancelAnimation()
        0.0f
    }
    onStep(consumed)
    // Stop once the scroll could not take the whole delta.
    if (abs(delta - consumed) > 0.5f) {
        animationScope.cancelAnimation()
    }
}

@Throws(IOException::class)
fun Appendable.appendElement(o: Any?, c: ((Any?) -> CharSequence)?) {
    when {
        c != null -> append(c(o))
        o == null || o is CharSequence -> append(o as CharSequence?)
        o is Char -> append(o)
        else -> append(o.toString())
    }
}

/**
 * A limit of 0 always gives 0; otherwise it caps only on the limit's side: (5, 3) gives 3, (-5,
 * -3) gives -3, but (-5, 3) stays -5.
 */
fun clampToLimit(value: Float, limit: Float) = when {
    limit == .0f -> .0f
    if (limit > .0f) value > limit else value < limit -> limit
    else -> value
}

fun Collection<ScopedType>.combineAll(debugName: String): TypeScope {
    val scopes = nonEmptyScopes(map { it.scope() })
    val combined = when (scopes.size) {
        0 -> EmptyTypeScope
        1 -> scopes[0]
        else -> ChainedTypeScope(debugName, scopes.toTypedArray())
    }
    // Zero or one scope is returned without the intersection wrapper; only a chain of two or more
    // is wrapped.
    if (scopes.size <= 1) {
        return combined
    }
    return IntersectionTypeScope(combined)
}

fun escapeBytes(bytes: ByteSequence): String {
    // Presized for the case where no byte needs escaping.
    val builder = StringBuilder(bytes.size())
    for (i in 0 until bytes.size()) {
        val code = bytes.byteAt(i).toInt()
        when (code) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            in 32..126 -> builder.append(code.toChar())
            else -> {
                // Octal escape of the byte.
                builder.append('\\')
                // Three octal digits from the top two bits and then two groups of three; byte 200
                // gives 3, 1 and 0, written as backslash 310.
                builder.append(((code ushr 6 and 3) + 48).toChar())
                builder.append(((code ushr 3 and 7) + 48).toChar())
                builder.append(((code and 7) + 48).toChar())
            }
        }
    }
    return builder.toString()
}

fun floorMod(value: Int, divisor: Int) = when (divisor) {
    // A zero divisor returns value unchanged instead of dividing.
    0 -> value
    else -> value - floor(value.toDouble() / divisor).toInt() * divisor
}

/**
 * Null passes through as null; only the placeholder, compared by identity, throws
 * IllegalStateException.
 */
fun segmentOrThrow(value: Any?): SegmentNode? {
    if (value !== SegmentMarkers.PLACEHOLDER) {
        return value as SegmentNode?
    }
    error("Does not contain segment")
}

fun Any?.isPlaceholder() = this === SegmentMarkers.PLACEHOLDER

fun validateArguments(context: CallContext, options: CallOptions, request: CallRequest, provider: CallProvider) {
    // The cast throws ClassCastException for any request that is not a DefaultCallRequest.
    val name = (request as DefaultCallRequest).target.info.name
    provider.current()
}
