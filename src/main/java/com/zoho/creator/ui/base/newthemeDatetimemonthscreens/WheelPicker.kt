/*
 * Provides two vertical pickers that share their selection with the caller through a MutableState
 * index. WheelerPicker draws a looping wheel itself. Drags add up in an animated pixel offset, and
 * the rows are drawn from selectedIndex minus the whole items moved. When the finger lifts, or a
 * touch lands during a fling, the offset is snapped to a whole item, folded into selectedIndex
 * with wraparound, reported through onSelected and reset to zero. AmpmPicker instead uses a
 * LazyColumn whose padding centers one 56 dp row, and settles on the row nearest the middle each
 * time scrolling stops.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

@Composable
fun WheelerPicker(
    selectedIndex: MutableState<Int>,
    modifier: Modifier = Modifier,
    items: List<String>,
    enabled: Boolean = true,
    textStyle: TextStyle,
    onSelected: (String) -> Unit,
    visibleItemCount: Int = 3
) {
    val theme = ZCComposeTheme.requireTheme()
    val isDarkTheme = isSystemInDarkTheme()
    val scope = rememberCoroutineScope()

    // Item height in pixels, used to snap the wheel to whole items
    val itemHeight = with(LocalDensity.current) {
        (if (visibleItemCount != 2 && visibleItemCount != 3) 46.dp else 56.dp).toPx()
    }
    // Half an item is the threshold the row loop uses to decide which row counts as centered.
    val halfItemHeight = itemHeight / 2f

    // Pixel offset of the current gesture relative to selectedIndex, positive when dragged down;
    // it returns to 0 after every commit, so it never spans more than one gesture.
    val wheeleroffset = remember { Animatable(0f) }
    // Holds the fling coroutine so that a new touch can cancel it before it commits its own
    // selection.
    val scrollJob = remember { mutableStateOf<Job?>(null) }

    // Index shown at the center while the wheel is being dragged
    val currentIndex = remember(wheeleroffset.value) {
        // Whole items moved are truncated toward zero, so the center changes only after a full
        // item height; with 56 px items, an offset of 84 gives 1 and -84 gives -1. The result is a
        // Float and is not wrapped here; each row wraps itself with floorMod.
        val movedFraction = wheeleroffset.value / itemHeight
        val movedItems = if (wheeleroffset.value > 0f) floor(movedFraction) else ceil(movedFraction)
        selectedIndex.value - movedItems
    }

    val density = LocalDensity.current
    // The decay spec predicts where a fling would stop and is rebuilt only when density changes.
    val decay = remember(density) { splineBasedDecay<Float>(density) }

    // Set while the fling coroutine runs; the touch handler acts only when it is true.
    val isScrolling = remember { mutableStateOf(false) }
    val easing = CubicBezierEasing(0.05f, 0.02f, 0.05f, 1f)

    Column(
        modifier = modifier
            .pointerInput(Unit) {
                // A new touch while the wheel is still flinging stops it and snaps to the nearest item
                awaitPointerEventScope {
                    while (true) {
                        // Listening in the Initial pass lets the handler see a new down ahead of
                        // later handlers, so the touch that starts a drag also stops a running
                        // fling.
                        val event = awaitPointerEvent(PointerEventPass.Initial)
                        if (event.changes.any { it.changedToDownIgnoreConsumed() }) {
                            if (isScrolling.value) {
                                scope.launch {
                                    // Cancelling the fling job while it is suspended in animateTo
                                    // ends that coroutine, so its own commit code never runs and
                                    // the selection is committed once, here.
                                    scrollJob.value?.cancel()
                                    wheeleroffset.stop()
                                    isScrolling.value = false

                                    val snappedOffset = wheeleroffset.value

                                    // Rounds to the nearest item rather than truncating; with 56
                                    // px items, -100 px gives -2.
                                    val movedItems = (snappedOffset / itemHeight).roundToInt()

                                    val snappedValue = itemHeight * movedItems

                                    wheeleroffset.animateTo(snappedValue, tween(100, easing = LinearOutSlowInEasing))

                                    val newPos = selectedIndex.value - (movedItems)

                                    val itemSize = items.size

                                    // A floor-based modulo keeps negative positions inside 0 until
                                    // size - 1; with 12 items, -2 becomes -2 - (-1)*12 = 10 and 13
                                    // becomes 1.
                                    val modulo =
                                        if (itemSize == 0) newPos
                                        else newPos - Math.floor(newPos.toDouble() / itemSize).toInt() * itemSize

                                    selectedIndex.value = modulo
                                    onSelected(items[modulo])

                                    // Resetting the offset after selectedIndex has moved keeps the
                                    // same item centered, since the wheel is now drawn from the
                                    // new selection with no offset.
                                    wheeleroffset.snapTo(0f)
                                }
                            }
                        }
                    }
                }
            }
            .draggable(
                state = rememberDraggableState { delta ->
                    scope.launch {
                        // Each drag delta is added to the offset without animation; positive
                        // deltas bring earlier items toward the center.
                        wheeleroffset.snapTo(wheeleroffset.value + delta)
                    }
                },
                orientation = Orientation.Vertical,
                //  Scroll Friction
                onDragStopped = { velocity ->
                    scrollJob.value = scope.launch {
                        isScrolling.value = true

                        // Scaling the release velocity to 0.55 adds friction before the stop point
                        // is predicted.
                        val adjustedVelocity = velocity * 0.55f
                        val targetOffset = decay.calculateTargetValue(wheeleroffset.value, adjustedVelocity)

                        val movedItems = (targetOffset / itemHeight).roundToInt()

                        val snappedValue = movedItems * itemHeight

                        // The duration grows with speed and is clamped to 100–3000 ms; a release
                        // at 2000 px/s scales to 1100 and animates for 440 ms. The scaled velocity
                        // is passed as the starting velocity, so the motion continues from the
                        // finger.
                        wheeleroffset.animateTo(
                            snappedValue,
                            tween(
                                (abs(adjustedVelocity) / 2.5).toInt().coerceIn(100, 3000),
                                easing = easing
                            ),
                            adjustedVelocity
                        )

                        // The same commit as the touch handler: subtract the items moved, wrap,
                        // report, then reset the offset.
                        val newPos = selectedIndex.value - (movedItems)

                        val itemSize = items.size

                        val modulo =
                            if (itemSize == 0) newPos
                            else newPos - Math.floor(newPos.toDouble() / itemSize).toInt() * itemSize

                        selectedIndex.value = modulo
                        onSelected(items[modulo])

                        wheeleroffset.snapTo(0f)
                        // Cleared only after the commit, so any touch during the animation goes
                        // through the cancel path.
                        isScrolling.value = false
                    }
                }
            )
            .padding(vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .graphicsLayer { translationY = wheeleroffset.value % itemHeight },
            contentAlignment = Alignment.Center
        ) {
            ProvideTextStyle(value = textStyle) {
                if (items.isNotEmpty()) {
                    val fraction = wheeleroffset.value % itemHeight
                    // Draws 2 * visibleItemCount + 1 rows stacked around the center, which is 7
                    // rows for the default of 3.
                    for (row in -visibleItemCount..visibleItemCount) {
                        val itemIndex = Math.floorMod(currentIndex.toInt() + row, items.size)
                        val distance = abs(row * itemHeight + fraction)
                        // A row is highlighted when it lies less than half an item from the
                        // middle. With 56 px items and a fraction of -30, row 0 is 30 px away and
                        // row 1 is 26 px away, so row 1 is styled as the center.
                        val isCenter = distance < halfItemHeight
                        Label(
                            label = items[itemIndex],
                            textStyle = textStyle.copy(
                                color = Color(
                                    if (isCenter) theme.colors.textColors.primaryText else theme.colors.textColors.secondaryText
                                )
                            ),
                            modifier = Modifier
                                .offset { IntOffset(0, (row * itemHeight).roundToInt()) }
                                .alpha(if (isCenter) 1f else if (isDarkTheme) 0.6f else 0.4f)
                        )
                    }
                }
            }
        }
    }
}



@Composable
 fun Label(label: String, textStyle: TextStyle, modifier: Modifier){
    Text(
        text = label,
        modifier = modifier.pointerInput(Unit) {
            // The long-press handler is empty, so a long press on a label triggers no action.
            detectTapGestures(onLongPress = { })
        },
        style = textStyle
    )

 }


@Composable
fun AmpmPicker(
    selectedIndex: MutableState<Int>,
    items: List<String>,
    onSelected: () -> Unit,
    modifier: Modifier,
    visibleItemCount: Int = 3
){
    val theme = ZCComposeTheme.requireTheme()
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current

    // Guards the settle effect below, which first runs with scrolling idle, before the initial
    // scroll has placed the list.
    val initialScrollDone = remember { mutableStateOf(false) }

    // ✅ Default SelectedIndex
    LaunchedEffect(Unit) {
        // With 56 dp of top padding, scrolling item i to the top puts it in the middle of the
        // three 56 dp rows of the 168 dp list.
        listState.scrollToItem(selectedIndex.value)
        initialScrollDone.value = true
    }

    LaunchedEffect(listState.isScrollInProgress) {
        if (!listState.isScrollInProgress && initialScrollDone.value) {
            val scrollOffset = listState.firstVisibleItemScrollOffset
            val itemHeightPx = with(density) { 56.dp.toPx() }

            // Picks the nearer of the first visible item and the next one; if item 0 is first and
            // 30 dp of it has scrolled off, which is more than half of 56 dp, item 1 is chosen.
            val centeredIndex = listState.firstVisibleItemIndex +
                    if (scrollOffset > itemHeightPx / 2) 1 else 0
            val safeIndex = centeredIndex.coerceIn(0, items.lastIndex)

            // ✅ Animate the centered item into place
            scope.launch {
                // This settling scroll sets isScrollInProgress again, so the effect runs once
                // more, finds the same index and does not notify a second time.
                listState.animateScrollToItem(safeIndex)
            }

            // ✅ Notify only when the selection changed
            if (selectedIndex.value != safeIndex) {
                selectedIndex.value = safeIndex
                // onSelected carries no value; callers read selectedIndex, which is updated just
                // before.
                onSelected()
            }
        }
    }


    LazyColumn(
        modifier = modifier.height(168.dp).fillMaxWidth(),
        state = listState,
        contentPadding = PaddingValues(vertical = 56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        ) {
        itemsIndexed(items) { index, item ->
            val isSelected = index == selectedIndex.value
            Box(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = item,
                    color = Color(
                        if (isSelected) theme.colors.textColors.primaryText else theme.colors.textColors.secondaryText
                    ),
                    fontSize = 17.sp,
                    fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                    textAlign = TextAlign.Center
                )

            }
        }
    }
}
