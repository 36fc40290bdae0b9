/*
 * Base class for the fragments that show a calendar report, all sharing one
 * CalendarReportViewModel owned by the parent fragment. onCreate stores the activity, context and
 * view model. onViewCreated then registers observers that build an action handler once the report
 * loads and call refreshUI whenever records update. A date-time picker moves the view model's
 * calendar to a chosen date, either reusing the loaded records or fetching them again.
 * onActivityResult sends each request code to a refresh, a refetch or a data-change event, and
 * subclasses supply refreshUI and the record count.
 */
package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

abstract class CalendarChildFragmentKt : ZCComponentBasedUIContainerFragment() {
    lateinit var mActivity: ZCBaseActivity
        protected set
    protected lateinit var fragmentContext: Context
    /**
     * Never assigned here, so it must be set before provideActionHandler or customizeHeaderLayout
     * runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var customProperties: CalendarReportCustomProperties

    internal lateinit var viewModel: CalendarReportViewModel
    /**
     * Optional; when null, dispatchReportDataChangeActionEvent does nothing.
     */
    internal var calenderViewEventListener: CalendarViewEventListener? = null
    internal var actionHandler: ReportActionHandler? = null

    abstract fun refreshUI()

    /**
     * Scoping the ViewModelProvider to the parent fragment lets sibling child fragments get the
     * same instance; parentFragment!! throws if this fragment is not nested in another fragment.
     */
    override fun provideContainerViewModel(): CalendarReportViewModel {
        return ViewModelProvider(parentFragment!!).get(CalendarReportViewModel::class.java)
    }

    override fun supportsNightModeOverride(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ZCBaseActivity
        fragmentContext = requireContext()
        // The cast expects containerViewModel to hold the CalendarReportViewModel that
        // provideContainerViewModel returns.
        viewModel = containerViewModel as CalendarReportViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again each time a view is created.
        initializeObservers()
    }

    private fun initializeObservers() {
        viewModel.reportLiveData.observe(viewLifecycleOwner) { status ->
            if (status.status == ResourceStatus.SUCCESS) {
                // On SUCCESS the data is taken as non-null, and its report is cast to ZCReport
                // before the handler is built.
                val holder = status.data!!
                actionHandler = provideActionHandler(viewModel.zcComponent, holder.report as ZCReport)
            }
        }
        viewModel.recordsUpdated.observe(viewLifecycleOwner) { event ->
            if (event.peekContent().status == ResourceStatus.SUCCESS) {
                refreshUI()
            }
        }
    }

    protected open fun provideActionHandler(component: ZCComponent?, report: ZCReport): ReportActionHandler {
        // Requires the parent fragment to be a CalendarReportFragment; any other parent makes the
        // cast throw ClassCastException.
        return CalendarReportActionHandler(requireActivity() as ZCBaseActivity, this, component, report, parentFragment as CalendarReportFragment, customProperties)
    }

    /**
     * A null header is ignored; otherwise the views with these ids must be ZCCustomTextView
     * instances or the casts fail.
     */
    protected open fun customizeHeaderLayout(headerViewLayout: View?) {
        if (headerViewLayout == null) {
            return
        }
        headerViewLayout.setBackgroundColor(customProperties.headerBackgroundColor)
        (headerViewLayout.findViewById<View>(R.id.titleCal) as ZCCustomTextView).setTextColor(customProperties.headerTitleColor)
        (headerViewLayout.findViewById<View>(R.id.calendar_prev_mnth_icon) as ZCCustomTextView).setTextColor(customProperties.headerIconsColor)
        (headerViewLayout.findViewById<View>(R.id.calendar_next_mnth_icon) as ZCCustomTextView).setTextColor(customProperties.headerIconsColor)
        ViewCompat.setElevation(headerViewLayout, customProperties.headerViewElevation)
    }

    protected fun showSwitchDateTimePickerDialog() {
        // Returns without showing anything when the fragment is not attached to an activity.
        val activity = activity ?: return
        val report = viewModel.getReportFromLiveData() as ZCCalendarReport?
        val tag = "TAG_DATETIME_FRAGMENT"

        // A dialog already registered under the tag is reused, so repeated calls do not stack
        // several pickers.
        val dateTimeFragment = (activity.supportFragmentManager.findFragmentByTag(tag) as SwitchDateTimeDialogFragment?)
                ?: SwitchDateTimeDialogFragment.newInstance(
                        "",
                        getString(R.string.ui_label_set).uppercase(Locale.ROOT),
                        getString(R.string.ui_label_cancel).uppercase(Locale.ROOT),
                        ZCBaseUtil.getThemeColor(activity)
                )
        dateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker)

        val result: DateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        dateTimeFragment.startAtCalendarView()
        dateTimeFragment.set24HoursMode(true)
        dateTimeFragment.setDateField(true)
        val c = Calendar.getInstance()
        // Uses the report's calendar when a report exists, otherwise the current time.
        val startingDate = if (report != null) report.calendarInstance?.time else c.time
        // Formatting to dd-MMM-yyyy and parsing back drops the time of day, so 14:30 on some day
        // becomes 00:00 of that day and the hour, minute and second read below are zero.
        val secondDate = result.format(startingDate)

        if (secondDate.isNotEmpty()) {
            try {
                val date2 = result.parse(secondDate)!!
                c.time = date2
            } catch (e: ParseException) {
                e.message
            }

        }
        val calYear = c.get(Calendar.YEAR)
        val calMonth = c.get(Calendar.MONTH)
        val calDay = c.get(Calendar.DAY_OF_MONTH)
        val calHour = c.get(Calendar.HOUR_OF_DAY)
        val calMinute = c.get(Calendar.MINUTE)
        val calSecond = c.get(Calendar.SECOND)
        // The fields are rebuilt into a fresh GregorianCalendar; MONTH is zero-based and is passed
        // as read.
        dateTimeFragment.setDefaultDateTime(GregorianCalendar(calYear, calMonth, calDay, calHour, calMinute, calSecond).time)

        // The dialog is shown only if it has no dialog yet and the activity is not finishing, so a
        // reused, already visible picker is not shown twice.
        if (dateTimeFragment.dialog == null && !(activity as ZCBaseActivity).isFinishing) {
            dateTimeFragment.show((activity as ZCBaseActivity).supportFragmentManager, tag)
        }
        dateTimeFragment.setShowError(true)

        dateTimeFragment.setOnButtonClickListener(object : SwitchDateTimeDialogFragment.OnButtonClickListener {
            override fun onPositiveButtonClick(date: Date) {
                // The positive action runs only when the button text matches the localized Set
                // label; otherwise the dialog stays open.
                if (ZCBaseUtil.isTranslatedStringEquals(dateTimeFragment.positiveButtonText, (activity as ZCBaseActivity).getString(R.string.ui_label_set), true)) {
                    val tempCal = Calendar.getInstance()
                    tempCal.time = date
                    // Writing the pick into the report keeps its calendar in step with the picker.
                    report?.calendarInstance = tempCal
                    // The clone keeps later changes to viewModel.cal from changing the report's
                    // calendar instance. Without a report, the picked calendar is used.
                    viewModel.cal = (report?.calendarInstance ?: tempCal).clone() as GregorianCalendar
                    if (report?.recordsMonthYear != null) {
                        // Records loaded for the selected month and year are reused; otherwise they are fetched again
                        val loadedMonth = report.recordsMonthYear!!.one as Int
                        val loadedYear = report.recordsMonthYear!!.two as Int
                        // The paired bounds amount to equality: the month and year must both match
                        // the loaded ones. With records loaded for month 2, picking any day in
                        // month 2 of that year only refreshes, while month 3 triggers a new fetch.
                        if (viewModel.cal.get(Calendar.MONTH) >= loadedMonth && viewModel.cal.get(Calendar.MONTH) <= loadedMonth && viewModel.cal.get(Calendar.YEAR) >= loadedYear && viewModel.cal.get(Calendar.YEAR) <= loadedYear) {
                            refreshUI()
                        } else {
                            // Fetch properties name the progress bar and network error layouts
                            // that the load uses.
                            val initialLoadProperties = asyncProperties(viewModel) {
                                loaderType = 999
                                progressbarId = R.id.relativelayout_progressbar
                                networkErrorId = R.id.networkerrorlayout
                            }
                            viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(activity), initialLoadProperties)
                        }
                    } else {
                        // With no report, or no recorded month and year, the UI is only refreshed.
                        refreshUI()
                    }
                    dateTimeFragment.dismiss()
                }
            }

            override fun onNegativeButtonClick(date: Date) {
                dateTimeFragment.dismiss()
            }
        })
    }

    abstract fun getCurrentTotalRecordCount(): Int

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The container gets the first chance at the result; if it consumes it, nothing below
        // runs.
        if (fragmentContainer?.interceptOnActivityResult(requestCode, resultCode, data) == true) return
        // Script actions or pending URLs, when handled, take the place of both the default
        // handling and the request-code branches.
        if (!ZCReportUIUtil.handleScriptActionsOrPendingUrlsInReport(mActivity, this, requestCode, resultCode, data, viewModel)) {
            ZCBaseUtilKt.executeDefaultHandlingActionsForOnActivityResult(mActivity, this, requestCode, resultCode, data)
            when (requestCode) {
                // On RESULT_OK with OPENURL_AND_FINISH_THIS set, the returned intent is started
                // and the host activity finishes. Otherwise listeners are told the data changed
                // and the UI refreshes; any other result only refreshes.
                10, 23 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                            mActivity.startActivity(data)
                            mActivity.finish()
                            return
                        }
                        dispatchReportDataChangeActionEvent()
                        refreshUI()
                    } else {
                        refreshUI()
                    }
                }
                // These codes refetch on success without notifying the data-change listener.
                11, 13, 14, 22 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        initiateReportReport()
                    }
                }
                // On success the listener is told first, then the records are fetched again.
                15, 16 ->
                    if (resultCode == Activity.RESULT_OK) {
                        dispatchReportDataChangeActionEvent()
                        initiateReportReport()
                    }
                // Runs whatever the result code is; a missing intent counts as not cancelled, so
                // only an explicit isCancelledOpenUrl of true skips the refetch.
                21, 25, 27 -> {
                    val isOpenUrlCanceled = data?.getBooleanExtra("isCancelledOpenUrl", false) ?: false
                    if (!isOpenUrlCanceled) {
                        dispatchReportDataChangeActionEvent()
                        initiateReportReport()
                    }
                }
            }
        }
    }

    /**
     * Builds the default loading properties; the overload below lets subclasses pass their own.
     */
    private fun initiateReportReport() {
        val properties = asyncProperties(viewModel) {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            loaderType = 998
        }
        initiateReportReport(properties)
    }

    protected fun initiateReportReport(properties: AsyncProperties) {
        // Network availability is checked at call time and passed to the view model's fetch.
        viewModel.fetchRecords(ZCBaseUtil.isNetworkAvailable(mActivity), properties)
    }

    /**
     * Unlike the activity-result branches, this path refetches without notifying the data-change
     * listener.
     */
    open fun onOpenUrlActionActivityResult(isCanceled: Boolean) {
        if (!isCanceled) {
            initiateReportReport()
        }
    }

    private fun dispatchReportDataChangeActionEvent() {
        calenderViewEventListener?.onReportDataChangeActionPerformed()
    }
}
