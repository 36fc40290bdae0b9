/*
 * Wraps MonthYearScreen in a BottomSheetContent and keeps the month and year the user scrolls to
 * in local state, handing both back through onMonthYearSelected only when the sheet's action runs;
 * closing calls onDismiss, and onToday is passed straight through.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.zoho.creator.ui.base.R

@Composable
fun MonthYearPickerBottomSheet(
    month: Int,
    year: Int,
    onMonthYearSelected: (Int, Int) -> Unit,
    onDismiss : () -> Unit,
    showToday : Boolean,
    onToday : () -> Unit
) {
    val title = stringResource(id = R.string.new_theme_month_year_title)
    // Remembered without a key, so a new month or year argument is ignored while this composable
    // stays in composition; after the first pass only the wheels change these values.
    var currentMonth by remember {
        mutableStateOf(month)
    }
    var currentYear by remember {
        mutableStateOf(year)
    }
    val onClose = {
        onMonthYearSelected(currentMonth, currentYear)
    }
    BottomSheetContent(
        title = title,
        onAction = onClose,
        onClose = onDismiss,
        content = {
            MonthYearScreen(
                month = currentMonth,
                year = currentYear,
                showToday = showToday,
                onMonthChanged = { month ->
                    currentMonth = month as Int
                },
                onYearChanged = { year ->
                    currentYear = year as Int
                },
                onToday = onToday
            )
        }
    )
}
