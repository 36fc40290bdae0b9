/*
 * Renders two side-by-side wheels, localized month names and the years 1900 to 2200, over a shared
 * highlight bar that marks the selected row, with an optional today button below. Selection
 * indices live in state remembered here and are handed to WheelerPicker; each pick is turned back
 * into a month number or a year and reported through onMonthChanged or onYearChanged, so the
 * caller owns the committed values.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Composable
fun MonthYearScreen(
    month: Int,
    year: Int,
    showToday : Boolean,
    onMonthChanged: (Any?) -> Unit,
    onYearChanged: (Any?) -> Unit,
    onToday: (() -> Unit)?
) {
    val newTheme = ZCComposeTheme.requireTheme()
    val textStyles = newTheme.typography
    val months = remember {
        (0..11).map {
            // Setting DAY_OF_MONTH to 1 avoids month overflow: on the 31st, asking for February
            // alone would resolve to early March and label the entry March; Calendar resolves its
            // fields only when time is read, so both sets apply together.
            SimpleDateFormat("MMMM", Locale.getDefault()).format(
                Calendar.getInstance().apply {
                    set(Calendar.MONTH, it)
                    set(Calendar.DAY_OF_MONTH, 1)
                }.time
            )
        }
    }
    // Calendar.JANUARY is 0, so the index equals the zero-based month passed in; month 3 selects
    // the fourth name.
    val monthIndex = remember { mutableIntStateOf(month - Calendar.JANUARY) }

    // Index and list position agree because the list starts at 1900: year 2024 gives index 124,
    // whose entry is "2024".
    val yearIndex = remember { mutableStateOf(year - 1900) } // 1900 is the default start year
    val yearList = (1900..2200).toList() // list of valid years (from 1900 to 2200)

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(45.dp))
        // 230dp spread over five visible items is 46dp per item, the height of the highlight
        // below, and clipping hides rows scrolled beyond the box.
        Box(modifier = Modifier
            .height(230.dp)
            .clipToBounds()
            .width(364.dp)) {
            // Highlight behind the selected row of both wheels
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .width(360.dp)
                    .height(46.dp)
                    .padding(start = 8.dp, end = 8.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(newTheme.colors.backgroundColors.fillColor))
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 8.dp, end = 8.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // The picked name is mapped back with indexOf, giving the same zero-based
                    // month numbering as Calendar.MONTH.
                    WheelerPicker(
                        selectedIndex = monthIndex,
                        items = months,
                        textStyle = textStyles.body.toTextStyle(),
                        visibleItemCount = 5,
                        onSelected = { onMonthChanged(months.indexOf(it)) }
                    )
                }
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    // Years are shown as strings and parsed back, so onYearChanged receives the
                    // year itself, not its index.
                    WheelerPicker(
                        selectedIndex = yearIndex,
                        items = yearList.map { it.toString() },
                        textStyle = textStyles.body.toTextStyle(),
                        visibleItemCount = 5,
                        onSelected = { onYearChanged(it.toInt()) }
                    )
                }
            }
        }
        // Without the button a 65dp spacer takes its place, so the space below the wheels is still
        // reserved.
        if(showToday && onToday != null)
            TodayButton(Modifier.align(Alignment.Start), onToday)
        else
            Spacer(modifier = Modifier.height(65.dp))
    }
}
