/*
 * Reacts to a long press on a comment by giving haptic feedback and then either copying the
 * comment or placing an options popup beside the press. Results are handed back only through the
 * MutableState arguments and viewportCallback. The press position is compared with viewportWidth
 * to choose the popup's side. Reading events until release means one call handles exactly one
 * gesture.
 */
package unnamed

import android.content.Context

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

// Waits for a long press; then either shows the options popup beside the press
// or copies the comment, and finally waits until every pointer is released.
suspend fun AwaitPointerEventScope.edgeAutoScroll(
        isScrollable: Boolean,
        hapticFeedback: HapticFeedback,
        fromUser: Boolean,
        comment: CommentItem,
        context: Context,
        keyboardController: SoftwareKeyboardController?,
        viewportCallback: (Boolean) -> Unit,
        dragValue: MutableState<Rect>,
        canvasSize: MutableState<Offset>,
        viewportWidth: MutableFloatState,
        density: Density,
        viewportHeight: MutableState<DpOffset>,
        viewportOffset: MutableState<Boolean>
) {
    // requireUnconsumed = false lets a down that another handler already consumed still start the
    // gesture.
    val event = awaitFirstDown(requireUnconsumed = false)
    // This is null when the pointer is lifted or cancelled before the long-press timeout, which
    // ends the call at the next check.
    val i = awaitLongPressOrCancellation(event.id)
    // The press position is shifted by canvasSize before the test against the dragValue rectangle.
    val isPartiallyVisibleInCurrentView = dragValue.value.contains(event.position + canvasSize.value)

    // No haptic feedback, copy or popup happens in any of these three cases.
    if (i == null || isPartiallyVisibleInCurrentView || isScrollable) return

    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)

    if (fromUser || comment.isMenuEnabled.not()) {
        copyCommentToClipboard(context, comment)
    } else {

        keyboardController?.hide()
        val c = event.position

        val d = viewportWidth.floatValue

        val x = with(density) { c.x.toDp() }
        val y = with(density) { c.y.toDp() }
        // This is true when the press lies nearer the right edge. With a width of 1000 px, a press
        // at 600 px gives 600 > 400, so the popup opens 220 dp to the left of the press.
        val isFullyAboveViewport = c.x > d - c.x
        val e = if (isFullyAboveViewport) {
            x - 200.dp - 20.dp
        } else {
            x + 20.dp
        }
        viewportHeight.value = DpOffset(e, y)
        viewportOffset.value = true

        viewportCallback(true)

    }

    // Pointer events are read, but not consumed, until no pointer is pressed.
    do {
        val r = awaitPointerEvent(PointerEventPass.Main)
    } while (r.changes.any { it.pressed })

}
