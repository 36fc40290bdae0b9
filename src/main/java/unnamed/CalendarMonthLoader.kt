/*
 * Loads one month of calendar data on the IO dispatcher and then updates the fragment on the
 * calling coroutine. The month and year pair is added to the fragment's markedMonths before the
 * load and removed after it, so it stays in that set only while the load runs. When the fragment
 * is still added, a failed load shows the network error layout, and a successful one reselects the
 * date and refreshes the view.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.report.calendarreport.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar

class CalendarMonthLoader(
    private val calendar: Calendar,
    private val fragment: BookingsCalendarFragment,
    private val callback: CalendarSelectionState
) {

    suspend fun load() {
        // Set by the background load when it fails
        var error: LoadError? = null
        // Computed once, so the same pair is both added and removed.
        val currentMonthYear = Pair(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))

        fragment.markedMonths.add(currentMonthYear)
        withContext(Dispatchers.IO) {
            error = loadData(fragment, calendar, callback, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR))
        }
        fragment.markedMonths.remove(currentMonthYear)

        // Skips all UI work if the fragment was detached during the load.
        if (fragment.isAdded) {
            val errorOrNull = error
            if (errorOrNull != null) {
                val properties = AsyncProperties(fragment.viewModel)
                properties.progressBarLayoutId = R.id.relativelayout_progressbar
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                properties.showLoading = false
                properties.showErrorLayout = true
                properties.actionId = 701
                ZCBaseUtilKt.handleResourceState(
                    fragment.getBaseActivity(),
                    fragment,
                    fragment.fragmentView,
                    Resource.error(errorOrNull, properties),
                    null
                )
            } else {
                val currentMonth = fragment.mCalendarView.getCurrentMonth()
                // This shadows the constructor's calendar with the view model's calendar.
                val calendar = fragment.viewModel.calendar
                // Refreshes only if the view still shows the view model's month; if the user paged
                // from March to April mid-load, nothing changes.
                if (currentMonth[Calendar.MONTH] == calendar[Calendar.MONTH] && currentMonth[Calendar.YEAR] == calendar[Calendar.YEAR]) {
                    callback.setSelectedDate(calendar)
                    fragment.refreshView(true)
                }
            }
        }
    }
}
