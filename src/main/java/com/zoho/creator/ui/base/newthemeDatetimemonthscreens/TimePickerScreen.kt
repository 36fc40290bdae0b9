/*
 * Shows a wheel-based time picker with hour, minute and second wheels, plus an AM/PM wheel in
 * 12-hour mode, and reports every change as a complete time. The composable keeps one remembered
 * index per wheel. Each wheel's selection callback calls dispatchTime, which reads all four
 * indices, maps them back to their values and passes the result to onTimeChanged. The AM/PM value
 * is passed as null in 24-hour mode.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle

@Composable
fun TimePicker(
    hour: Int,
    minute: Int,
    second: Int,
    is24Hour: Boolean,
    amPm: String,
    onTimeChanged: (Int, Int, Int, String?) -> Unit,
) {
    val composeTheme = ZCComposeTheme.requireTheme()
    val appSummary = composeTheme.typography
    val themeDetails = composeTheme.colors

    // The hour range depends on the mode, so the same hour argument can miss: hour 0 in 12-hour
    // mode is not in 1..12, indexOf gives -1, and the wheel starts at index 0, showing 01.
    val hourValues = if (is24Hour) (0..23).toList() else (1..12).toList()
    val minuteValues = (0..59).toList()
    val secondValues = (0..59).toList()
    // Matching is by exact string, so an amPm of "am" or "" finds nothing and the wheel starts on
    // AM.
    val amPmValues = listOf("AM", "PM")

    // Unknown values fall back to the first entry of each wheel
    val hourState = remember { mutableIntStateOf(hourValues.indexOf(hour).coerceAtLeast(0)) }
    val minuteState = remember { mutableIntStateOf(minuteValues.indexOf(minute).coerceAtLeast(0)) }
    val secondState = remember { mutableIntStateOf(secondValues.indexOf(second).coerceAtLeast(0)) }
    // These states are remembered without keys, so new hour, minute, second or amPm arguments on
    // later recompositions do not move the wheels; only user scrolling changes the indices.
    val amPmState = remember { mutableIntStateOf(amPmValues.indexOf(amPm).coerceAtLeast(0)) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(10.dp))

        // The 168 dp window is clipped so wheel rows scrolled above or below it are not drawn
        // outside the picker.
        Box(
            modifier = Modifier
                .height(168.dp)
                .width(335.dp)
                .clipToBounds(),
        ) {
            // Highlight behind the selected hour, minute and second
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(56.dp)
                    .padding(
                        start = if (is24Hour) 35.dp else 10.dp,
                        end = if (is24Hour) 40.dp else 96.dp,
                    )
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(themeDetails.backgroundColors.fillColor)),
            )
            // This box is pinned to the right edge and is 75 dp wide. In 12-hour mode the main
            // highlight's 96 dp end padding stops it short, so the two highlights appear as
            // separate pills.
            if (!is24Hour) {
                // Highlight behind the selected AM/PM value
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 6.dp)
                        .width(75.dp)
                        .height(56.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(themeDetails.backgroundColors.fillColor)),
                )
            }

            // Box draws its children in order, so this row comes after the highlight boxes and the
            // wheels paint on top of them.
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading gap differs by mode: 73 dp when no AM/PM wheel follows and 33 dp
                // when one does, which shifts the digit wheels left to make room.
                if (is24Hour) {
                    Spacer(Modifier.width(73.dp))
                } else {
                    Spacer(Modifier.width(33.dp))
                }
                // Labels are zero-padded, for example 5 becomes "05". Index i in the labels
                // matches index i in hourValues, which lets dispatchTime map the selected index
                // back to a number.
                WheelerPicker(
                    selectedIndex = hourState,
                    modifier = Modifier.width(48.dp),
                    items = hourValues.map { it.toString().padStart(2, '0') },
                    textStyle = appSummary.styles.titleStyle().toTextStyle(),
                    onSelected = {
                        dispatchTime(
                            hourValues, hourState, minuteValues, minuteState, secondValues, secondState,
                            is24Hour, amPmValues, amPmState, onTimeChanged,
                        )
                    },
                )
                Spacer(Modifier.width(6.dp))
                Text(text = ":", color = Color(themeDetails.textColors.primaryText), fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(6.dp))
                WheelerPicker(
                    selectedIndex = minuteState,
                    modifier = Modifier.width(48.dp),
                    items = minuteValues.map { it.toString().padStart(2, '0') },
                    textStyle = appSummary.styles.titleStyle().toTextStyle(),
                    onSelected = {
                        dispatchTime(
                            hourValues, hourState, minuteValues, minuteState, secondValues, secondState,
                            is24Hour, amPmValues, amPmState, onTimeChanged,
                        )
                    },
                )
                Spacer(Modifier.width(6.dp))
                Text(text = ":", color = Color(themeDetails.textColors.primaryText), fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(6.dp))
                // Unlike the hour and minute wheels, the seconds wheel uses the body text style
                // rather than the title style.
                WheelerPicker(
                    selectedIndex = secondState,
                    modifier = Modifier.width(48.dp),
                    items = secondValues.map { it.toString().padStart(2, '0') },
                    textStyle = appSummary.body.toTextStyle(),
                    onSelected = {
                        dispatchTime(
                            hourValues, hourState, minuteValues, minuteState, secondValues, secondState,
                            is24Hour, amPmValues, amPmState, onTimeChanged,
                        )
                    },
                )
                // In 12-hour mode this 30 dp gap is followed by another 24 dp, giving 54 dp before
                // the AM/PM wheel.
                Spacer(Modifier.width(30.dp))
                if (!is24Hour) {
                    Spacer(Modifier.width(24.dp))
                    // The callback reports the whole time, not just AM/PM, so a caller sees all
                    // four values after any single change.
                    AmpmPicker(
                        amPmState,
                        amPmValues,
                        {
                            dispatchTime(
                                hourValues, hourState, minuteValues, minuteState, secondValues, secondState,
                                is24Hour, amPmValues, amPmState, onTimeChanged,
                            )
                        },
                        Modifier.width(48.dp),
                        0,
                    )
                }
            }
        }

        Spacer(Modifier.height(14.dp))
    }
}

/**
 * Reads all four states at call time, so a change to one wheel still reports the current values of
 * the others. Each index must be within its list, or the lookup throws. Example in 12-hour mode:
 * hour index 11, minute index 30, second index 0 and AM/PM index 1 give onTimeChanged(12, 30, 0,
 * "PM").
 */
fun dispatchTime(
    hourValues: List<Int>,
    hourState: MutableIntState,
    minuteValues: List<Int>,
    minuteState: MutableIntState,
    secondValues: List<Int>,
    secondState: MutableIntState,
    is24Hour: Boolean,
    amPmValues: List<String>,
    amPmState: MutableIntState,
    onTimeChanged: (Int, Int, Int, String?) -> Unit,
) {
    val selectedHour = hourValues[hourState.intValue]
    val selectedMinute = minuteValues[minuteState.intValue]
    val selectedSecond = secondValues[secondState.intValue]
    // In 24-hour mode the AM/PM index is never read, so a stale value there has no effect.
    val selectedAmPm = if (!is24Hour) amPmValues[amPmState.intValue] else null
    onTimeChanged(selectedHour, selectedMinute, selectedSecond, selectedAmPm)
}
