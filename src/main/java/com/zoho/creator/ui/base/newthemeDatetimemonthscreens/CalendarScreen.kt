/*
 * Draws a month calendar picker. CalendarScreen hosts a HorizontalPager of 5000 month pages where
 * page 2500 is the month of the passed state, and addMonths turns each page offset into a year and
 * month. CalendarHeader shows the visible month. Its chevrons animate the pager one page, and its
 * label reports the visible month through onDateSelected. CalendarGrid lays out a 42-cell
 * Sunday-first grid of days for one month, padded with days of the neighbouring months; it marks
 * the date in calendar as today and the date in calendar1 as selected. Two effects jump the pager
 * whenever calendar, state or minMonthState change.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.compose.util.toTextStyle
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Stateless header row: the caller owns paging, and state is only read to label the month, so the
 * label follows whatever month the caller passes, not the pager directly.
 */
@Composable
fun CalendarHeader(
    onMonthClick: () -> Unit,
    model: DateTimePickerViewModel,
    state: CalendarState,
    onPreviousMonth: () -> Unit,
    onNextMonth: () -> Unit
) {
    val theme = ZCComposeTheme.requireTheme()
    val colors = theme.colors
    val typography = theme.typography

    Spacer(modifier = Modifier.height(9.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 11.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous Month Button
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = { onPreviousMonth() }),
            contentAlignment = Alignment.Center
        ) {
            // The border is drawn on the icon itself, while the surrounding Box clips to the same
            // 8dp shape so the click ripple matches the outline.
            Icon(
                painter = painterResource(id = R.drawable.leftchevronicon),
                contentDescription = "Previous Month",
                modifier = Modifier
                    .border(1.dp, Color(colors.border.strokeColor), RoundedCornerShape(8.dp))
                    .size(28.dp)
                    .padding(5.dp),
                tint = Color(colors.iconColors.iconColor)
            )
        }
        // Month and Year Text
        Row(
            modifier = Modifier.clickable(onClick = { onMonthClick() }),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Month names come from the default locale and are rebuilt on every recomposition of
            // this row.
            val formatSymbols = DateFormatSymbols(Locale.getDefault())
            // The double modulo maps any month number into 0..11 before indexing, so 13 gives 1
            // and -1 gives 11 instead of throwing.
            val currentMonth = formatSymbols.months[(state.month % 12 + 12) % 12]
            Text(
                text = "${state.year} $currentMonth",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = Color(colors.textColors.accent),
                fontSize = 17.sp,
                style = typography.styles.titleStyle().toTextStyle()
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "Month Selector",
                tint = Color(colors.textColors.accent)
            )
        }
        // Next Month Button
        Box(
            modifier = Modifier
                .size(28.dp)
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = { onNextMonth() }),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.rightchevronicon),
                contentDescription = "Next Month",
                modifier = Modifier
                    .border(1.dp, Color(colors.border.strokeColor), RoundedCornerShape(8.dp))
                    .size(28.dp)
                    .padding(5.dp),
                tint = Color(colors.iconColors.iconColor)
            )
        }
    }
}

/**
 * Builds the day list first and then renders it. The grid starts on Sunday, because both the
 * leading offset and the header come from Calendar's Sunday-first DAY_OF_WEEK numbering. Only
 * current-month days in enabled columns can be clicked.
 */
@Composable
fun CalendarGrid(
    state: CalendarState,
    calendar: Calendar,
    calendar1: Calendar,
    onDayClick: (CalendarDay) -> Unit,
    modifier: Modifier,
    enabledWeekdays : IntArray
) {
    // getInstance starts from the current time, so only year, month and day are set here; the time
    // fields stay as they are and do not affect the day counts.
    val calendarInstance = Calendar.getInstance().apply {
        set(state.year, state.month, 1)
    }

    val daysInMonth = calendarInstance.getActualMaximum(Calendar.DAY_OF_MONTH)
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this gives the number of leading
    // cells, 0 to 6; a month starting on Wednesday (4) gets 3.
    val firstDayOfMonth = (calendarInstance.get(Calendar.DAY_OF_WEEK) - 1) % 7

    // Get days from the previous month
    val previousMonthDays = mutableListOf<CalendarDay>()
    // Steps back one month only to read its length; the instance is reset to the shown month
    // before it is used again.
    calendarInstance.add(Calendar.MONTH, -1)
    val daysInPreviousMonth = calendarInstance.getActualMaximum(Calendar.DAY_OF_MONTH)
    // With a 30-day previous month and 3 leading cells, this yields days 28, 29 and 30; with 0
    // leading cells the range is 31..30 and adds nothing.
    for (i in daysInPreviousMonth - firstDayOfMonth + 1..daysInPreviousMonth) {
        previousMonthDays.add(CalendarDay(i, false))
    }

    // Get days in the current month
    calendarInstance.set(state.year, state.month, 1)
    val currentMonthDays = (1..daysInMonth).map { CalendarDay(it, true) }

    // Calculate remaining days to fill in the grid
    val totalCells = previousMonthDays.size + currentMonthDays.size
    val remainingCells = (7 - (totalCells% 7)) % 7 // Number of next-month days needed to complete the last row
    // When remainingCells is 0 the range 1..0 is empty, so no partial row is added.
    val nextMonthDays = (1..remainingCells).map { CalendarDay(it, false) }

    // Combine previous, current, and next month days
    val combinedDays = previousMonthDays + currentMonthDays + nextMonthDays

    // Calculate how many dates from the next month should be displayed
    val totalDaysDisplayed = 42 // Total days to display in the grid (6 rows)
    // combinedDays is a multiple of 7 of at most 42 (6 leading + 31 days = 37, padded to 42), so
    // this is 0, 7 or 14, and never negative.
    val remainingDaysToDisplay = totalDaysDisplayed - combinedDays.size

    // Calculate the next month based on the current month
    val nextMonthCalendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, state.year)
        set(Calendar.MONTH, state.month)
        add(Calendar.MONTH, 1) // Move to the next month
    }

    // Get the number of days in the next month
    val daysInNextMonth = nextMonthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)

    // Determine where the next month's numbering continues
    val lastDateInMonth = if (combinedDays.isNotEmpty()) {
        // If the last row was padded with next-month days ending at 4, numbering continues at 5;
        // otherwise the extra rows start at day 1.
        val lastCurrentMonthDay = combinedDays.last()
        if (!lastCurrentMonthDay.isCurrentMonth) {
            lastCurrentMonthDay.day + 1 // Continue after the last next-month day already shown
        } else {
            1 // The grid ends with a day of the current month, so start from 1
        }
    } else {
        1
    }

    // Add additional days from the next month
    val additionalDays = if (remainingDaysToDisplay > 0) {
        (0 until remainingDaysToDisplay).map { index ->
            val day = lastDateInMonth + index // Continue the next month's numbering
            // The modulo wraps the numbering at the next month's length, so day 5 in a 30-day
            // month gives 4 here and shows as 5.
            val dayOfNextMonth = (day - 1) % daysInNextMonth // Calculate the day within the next month

            // Create a CalendarDay instance with the day of the next month
            CalendarDay(
                day = dayOfNextMonth + 1, // Add 1 since day indexing starts from 1
                isCurrentMonth = false // Mark as not part of the current month
            )
        }
    } else {
        // Reached when the padded grid already fills six rows.
        emptyList<CalendarDay>()
    }

    // Append the additional next-month days after the currently displayed days
    val finalDays = (combinedDays + additionalDays)


    val theme = ZCComposeTheme.requireTheme()
    val typography = theme.typography
    val colors = theme.colors
    // Weekday names are computed once while this composable stays in composition, so a locale
    // change takes effect only when it is recreated.
    val weekDayNames = remember {
        // shortWeekdays is indexed by Calendar.SUNDAY (1) through SATURDAY (7), and index 0 is
        // left unused, which is why the range starts at 1.
        val shortWeekdays = DateFormatSymbols(Locale.getDefault()).shortWeekdays
        (1..7).map { shortWeekdays[it] ?: "" }
    }

    Column(
        modifier = modifier
    ) {
        // Header Row for Weekday Names
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.SpaceAround
        ) {
            // Each name takes an equal weighted share of the row, so the header columns line up
            // with the day cells below.
            weekDayNames.forEach { day ->
                Text(
                    text = day,
                    modifier = Modifier
                        .weight(1f), // Equal width for each cell
                    color = Color(colors.textColors.secondaryText),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center, // Center the text in the cell
                    style = typography.styles.messageStyle().toTextStyle()
                )
            }
        }
        // finalDays always holds 42 entries, so this gives exactly six rows, and take(6) only caps
        // it.
        val rows = finalDays.chunked(7).take(6) // Create up to 6 rows of 7 days each
        // Grid of days
        rows.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp)
                    .height(40.dp), // Fixed height for each row
                horizontalArrangement = Arrangement.SpaceAround
            ) {
                // index is the column, 0 for Sunday through 6 for Saturday, and it is the only
                // link to enabledWeekdays.
                row.forEachIndexed { index,day ->
                    val isToday = day.isCurrentMonth && day.day == calendar.get(Calendar.DAY_OF_MONTH) && state.month == calendar.get(Calendar.MONTH) && state.year == calendar.get(Calendar.YEAR)
                    // Same three-part match against calendar1 for the selected date.
                    val isSelected = day.isCurrentMonth && (day.day == calendar1.get(Calendar.DAY_OF_MONTH) && state.month == calendar1.get(Calendar.MONTH) && state.year == calendar1.get(Calendar.YEAR))
                    // Weekday availability is looked up by column index
                    val isEnabledWeekday = enabledWeekdays.getOrNull(index) == 1
                    // A missing entry or any value other than 1 disables the column, and days
                    // outside the month are never clickable.
                    val isClickable = day.isCurrentMonth && isEnabledWeekday
                    // When the selected day is also today, the filled today background is shown
                    // instead of an outline.
                    val isOutlined = isSelected && !isToday
                    Box(
                        modifier = Modifier
                            .width(40.dp)
                            .height(36.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isToday) Color(colors.surface.accent) else Color.Transparent)
                            .border(
                                if (isOutlined) 1.dp else 0.dp,
                                if (isOutlined) Color(colors.border.accent) else Color.Transparent,
                                RoundedCornerShape(8.dp)
                            )
                            .clickable(

                                enabled = isClickable,
                                onClick = {
                                    onDayClick(day)
                                }
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        val text = day.day.toString()
                        Text(
                            text = text,
                            color =   when{
                                // The first matching branch wins, so a today that falls on a
                                // disabled weekday takes the secondary colour rather than the
                                // content colour.
                                isSelected && !isToday -> Color(colors.textColors.accent)
                                !day.isCurrentMonth -> Color(0xFF9C9D9F)
                                !isEnabledWeekday -> Color(colors.textColors.secondaryText)
                                isToday -> Color(colors.content.content)
                                else -> Color(colors.textColors.primaryText)
                            },
                            fontSize = 13.sp,
                            style = typography.styles.messageStyle().toTextStyle()
                        )
                    }
                }
            }
        }
    }
}

/**
 * Owns paging for the picker. The pager is always created with 5000 pages centred on page 2500,
 * and every page is interpreted relative to state, so changing state shifts what every page shows.
 */
@Composable
fun CalendarScreen(
    onDateSelected: (CalendarState) -> Unit,
    model: DateTimePickerViewModel,
    calendar: Calendar,
    calendar1: Calendar,
    state : CalendarState,
    onDayClick: (Calendar) -> Unit,
    minMonthState : CalendarState,
    enabledWeekdays : IntArray,
    showTodayButton : Boolean  = false,
    onTodayClicked : (() -> Unit)? = null
) {
    // Each page is one month; page 2500 shows the month of [state]
    val pagerState = rememberPagerState(initialPage = 2500) { 5000 }
    // Scope for the chevron animations, which run outside composition.
    val coroutineScope = rememberCoroutineScope()
    // Rederived whenever the current page changes. With state at month 10 of year Y, page 2503
    // gives month 1 of year Y+1.
    val visibleMonth by remember(state) { derivedStateOf { state.addMonths(pagerState.currentPage - 2500) } }

    // Puts the month of calendar on screen, for example page 2503 when calendar is three months
    // after state.
    LaunchedEffect(key1 = calendar, key2 = state) {
        val monthDifference = state.monthsBetween(calendar) // Calculate the number of months between the two dates
        pagerState.scrollToPage(monthDifference + 2500)
    }

    // Jumps to the first of minMonthState's month whenever minMonthState changes, using the same
    // page arithmetic.
    LaunchedEffect(minMonthState) {
        val localCalendar = Calendar.getInstance()
        localCalendar.set(Calendar.YEAR, minMonthState.year)
        localCalendar.set(Calendar.MONTH, minMonthState.month)
        localCalendar.set(Calendar.DAY_OF_MONTH, 1)
        val monthDifference = state.monthsBetween(localCalendar) // Calculate the number of months between the two dates
        pagerState.scrollToPage(monthDifference + 2500)
    }


    Column(modifier = Modifier
        .fillMaxWidth()) {
        // Tapping the month label reports the month currently visible, not the original state.
        CalendarHeader( { onDateSelected(visibleMonth) }, model,
            visibleMonth,
            onPreviousMonth = {
                // Scroll to the previous month
                coroutineScope.launch {
                    // Clamped to page 0 so repeated taps at the first page do nothing.
                    pagerState.animateScrollToPage((pagerState.currentPage - 1).coerceAtLeast(0))
                }
            },
            onNextMonth = {
                // Scroll to the next month
                coroutineScope.launch {
                    // Clamped to the last page index, 4999, for the same reason.
                    pagerState.animateScrollToPage((pagerState.currentPage + 1).coerceAtMost(4999))
                }
            }
        )
        Spacer(modifier = Modifier.height(4.dp))
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
        ) { page ->
            val pageState = state.addMonths(page - 2500)
            // The tapped cell becomes a Calendar in the page's month. Only current-month days are
            // clickable, so the day always fits the month, while hour and minute keep the current
            // time.
            CalendarGrid(pageState, calendar, calendar1, { onDayClick(Calendar.getInstance().apply { set(pageState.year, pageState.month, it.day) }) },
                modifier = Modifier.fillMaxWidth() ,enabledWeekdays)
        }
        // The button appears only when the flag is set and a callback exists; otherwise a fixed
        // gap keeps the bottom spacing.
        if (showTodayButton && onTodayClicked != null) {
            // TodayButton emits its spacers and divider straight into this Column; the alignment
            // modifier reaches only its text.
            TodayButton( Modifier.align(Alignment.Start),onTodayClicked)
        } else {
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}


/**
 * Negative when calendar is earlier. State month 10 of year Y against month 1 of year Y+1 gives 12
 * + (1 - 10) = 3.
 */
fun CalendarState.monthsBetween(calendar: Calendar): Int {
    return (calendar.get(Calendar.YEAR) - this.year) * 12 + (calendar.get(Calendar.MONTH) - this.month)
}

/**
 * Clamping the day to 1 before adding keeps month arithmetic from spilling over: on day 31, adding
 * one month to a 30-day month would otherwise skip a month.
 */
fun CalendarState.addMonths(monthOffset: Int): CalendarState {
    val calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, this@addMonths.year)
        set(Calendar.MONTH, this@addMonths.month)
        set(Calendar.DAY_OF_MONTH, 1)
        // Calendar carries the overflow into the year, so month 11 plus 2 becomes month 1 of the
        // next year.
        add(Calendar.MONTH, monthOffset)
    }
    return CalendarState(
        year = calendar.get(Calendar.YEAR),
        month = calendar.get(Calendar.MONTH)
    )
}

/**
 * Divider followed by a centred, pill-shaped text button, with bottom space equal to the
 * navigation bar inset.
 */
@Composable
fun TodayButton(modifier: Modifier,onTodayClicked :() -> Unit) {
    val theme = ZCComposeTheme.requireTheme()

    // Space above the divider
    Spacer(modifier = Modifier.height(10.dp))

    // Divider to separate Today button from the rest of the content
    Divider(
        modifier = Modifier.padding(horizontal = 20.dp),
        color = Color(theme.colors.border.strokeColor),
        thickness = 1.dp
    )

    // The outer padding acts as a margin. The clip with 50 percent corners shapes the ripple, and
    // the inner padding enlarges the touch area around the text.
    Text(
        text = stringResource(R.string.today), // Use a string resource for localization
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 8.dp)
            .clip(RoundedCornerShape(50))
            .clickable(onClick = { onTodayClicked() })
            .padding(8.dp),
        color = Color(theme.colors.textColors.accent),
        textAlign = TextAlign.Center,
        style = theme.typography.body.toTextStyle()
    )

    // Space below the button
    Spacer(modifier = Modifier.navigationBarsPadding())
}
