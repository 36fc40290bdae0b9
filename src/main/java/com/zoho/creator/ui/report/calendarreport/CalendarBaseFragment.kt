/*
 * Base for calendar report fragments: it holds the host activity, a CalendarReportViewModel scoped
 * to the parent fragment, and the header styling. Refresh, component reloads and becoming visible
 * all go through fetchData, which asks the view model for records. The observer set up in
 * onViewCreated answers a success with the subclass's reloadCalendar and an error with the shared
 * resource handler. onCreate must run before the other members, since it assigns the lateinit
 * activity, context and view model. showDatePicker opens a date-only picker on the report's
 * current date.
 */
package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.kunzisoft.switchdatetime.SwitchDateTimeDialogFragment

/**
 * Subclasses supply getDisplayCount and reloadCalendar; this class decides when a refetch or
 * redraw happens.
 */
abstract class CalendarBaseFragment: ZCComponentBasedUIContainerFragment() {

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var mActivity: ZCBaseActivity
    lateinit var fragmentContext: Context

    /**
     * Shared with other children of the same parent fragment, because createViewModel scopes it to
     * that parent.
     */
    lateinit var viewModel: CalendarReportViewModel
    var calendarListener: CalendarReportActionHandler?=null

    /**
     * Nullable and only reached through safe calls, so results arriving while it is unset skip
     * showReport but still refetch or redraw.
     */
    var reportFragment: CalendarReportFragment?=null
    /**
     * Must be assigned before applyHeaderStyle runs, since it is lateinit and is read there first.
     */
    lateinit var customProperties : CalendarReportCustomProperties
    fun isInlineCalendar(): Boolean {
        return true
    }

    abstract fun getDisplayCount(): Int
    abstract fun reloadCalendar()

    open fun refresh() {
        fetchData()
    }

    /** Reloading the component fetches the calendar's records again. */
    override fun reloadComponent() {
        fetchData()
    }

    /**
     * The view must contain titleCal and both arrow ids; a missing id yields null and the
     * following setTextColor throws.
     */
    fun applyHeaderStyle(view : View?){
        if(view== null){
            return
        }
        view.setBackgroundColor(customProperties.headerBackgroundColor)
        val titleView = view.findViewById<ZCCustomTextView>(R.id.titleCal)
        titleView.setTextColor(customProperties.headerTitleColor)
        val btnPrev = view.findViewById<ZCCustomTextView>(R.id.calendar_prev_mnth_icon)
        btnPrev.setTextColor(customProperties.headerIconsColor)
        val btnNext = view.findViewById<ZCCustomTextView>(R.id.calendar_next_mnth_icon)
        btnNext.setTextColor(customProperties.headerIconsColor)
        ViewCompat.setElevation(view,customProperties.headerViewElevation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment is detached or the host is not a ZCBaseActivity.
        mActivity = activity!! as ZCBaseActivity
        fragmentContext = requireContext()
        viewModel = createViewModel()
    }

    @Suppress("DEPRECATION")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(fragmentContainer?.handleActivityResult(requestCode, resultCode, intent)==true)
            return
        if(ZCBaseUtilKt.handleScriptRefreshIntent(mActivity, this, intent) { })
            return
        if(intent?.hasExtra("PRINT_OPEN_URL") == true) {
            ZCBaseUtilKt.handlePrintOpenUrl(mActivity, this, intent)
            return
        }
        
        when (requestCode) {
            14, 13, 22 -> if (resultCode == Activity.RESULT_OK) {
                fetchData()
            }
            11 -> if (resultCode == Activity.RESULT_OK) {
                fetchData()
            }
            // Runs whatever the resultCode is; only an explicit isCancelledOpenUrl of true skips
            // it, and a null intent counts as not cancelled.
            21,25,27 -> if(!(intent?.getBooleanExtra("isCancelledOpenUrl", false) ?: false)) {
                reportFragment?.showReport()
                fetchData()
            }
            // The selected label is cleared before the result is checked, so a cancelled result
            // clears it too, and the calendar is redrawn either way.
            23 -> {
                (viewModel.getReportFromLiveData() as ZCCalendarReport?)?.selectedLabel = null
                if (resultCode == Activity.RESULT_OK) {
                    if (intent?.getBooleanExtra("OPENURL_AND_FINISH_THIS", false) == true) {
                        // Forwards the same result intent to a new activity and closes this host,
                        // so nothing is redrawn.
                        mActivity.startActivity(intent)
                        mActivity.finish()
                        return
                    }
                    reportFragment?.showReport()
                    reloadCalendar()
                } else {
                    reloadCalendar()
                }
            }
            15, 16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    reportFragment?.showReport()
                    fetchData()
                }
            }
            // Same handling as request code 23.
            10 -> {
                (viewModel.getReportFromLiveData() as ZCCalendarReport?)?.selectedLabel = null
                if (resultCode == Activity.RESULT_OK) {
                    if (intent?.getBooleanExtra("OPENURL_AND_FINISH_THIS",false) == true) {
                        mActivity.startActivity(intent)
                        mActivity.finish()
                        return
                    }
                    reportFragment?.showReport()
                    reloadCalendar()
                } else {
                    reloadCalendar()
                }
            }
        }
    }

    /**
     * A new AsyncProperties is built on each call, pointing at this layout's progress bar and
     * network error views. Results are not returned here; they arrive through recordsUpdated.
     */
    fun fetchData() {
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties.loaderType = 998
        viewModel.fetchRecords(ZCBaseUtil.isOnlineMode(mActivity), asyncProperties)
    }

    /**
     * Refetches when the view becomes shown, not when it is hidden.
     */
    open fun onVisibilityChanged(isVisible: Boolean) {
        if (isVisible)
            fetchData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // A refetch redraws the calendar; a failed one shows its error or network layout.
        viewModel.recordsUpdated.observerEvent(viewLifecycleOwner) { resource ->
            if (resource.status == ResourceStatus.SUCCESS) reloadCalendar()
            else if (resource.status == ResourceStatus.ERROR) ZCBaseUtilKt.handleResourceState(mActivity, this, view, resource, null) }
    }

    fun createViewModel(): CalendarReportViewModel {
        // requireParentFragment throws if this fragment is not nested in another fragment.
        return ViewModelProvider(requireParentFragment())[CalendarReportViewModel::class.java]
    }
    
    fun showDatePicker() {
        // Does nothing when the fragment is detached.
        val activityContext = activity ?: return

        val calendarReport = viewModel.getReportFromLiveData() as ZCCalendarReport?
        val cancelLabel = getString(R.string.ui_label_cancel).uppercase(Locale.ROOT)
        val setLabel = getString(R.string.ui_label_set).uppercase(Locale.ROOT)
        // An existing dialog with the tag is reused rather than stacked.
        val dateTimeFragment = activityContext.supportFragmentManager.findFragmentByTag("TAG_DATETIME_FRAGMENT") as SwitchDateTimeDialogFragment?
            ?: SwitchDateTimeDialogFragment.newInstance("", setLabel, cancelLabel, ZCBaseUtil.getThemeColor(activityContext))

        dateTimeFragment.setAlertStyle(R.style.DialogThemeForDateTimePicker)
        val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.US)
        dateTimeFragment.isCancelable = true
        // Field type 1: a date-only picker, opened on its calendar page.
        dateTimeFragment.setFieldType(1)
        val calendar = Calendar.getInstance()
        // Fall back to the current date when no calendar report is available
        val selectedDate =
            if (calendarReport != null) calendarReport.calendarInstance?.time else calendar.time
        // Formatting and then parsing with a day-level pattern drops the time of day. For example,
        // a report time of 14:30 is parsed back as 00:00, so hour, minute and second below are all
        // zero.
        val datePickedString = simpleDateFormat.format(selectedDate)
        if (datePickedString.isNotEmpty()) {
            try {
                calendar.time = simpleDateFormat.parse(datePickedString)!!
            } catch (ex: ParseException) {
                Log.e("CalendarChildFrag", ex.message ?: "")
            }
        }
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val second = calendar.get(Calendar.SECOND)

        // Rebuilt from the individual fields, so the default shown is midnight of the chosen day.
        val finalCal1 = GregorianCalendar(year, month, day, hour, minute, second)
        dateTimeFragment.setDefaultDateTime(finalCal1.time)

        dateTimeFragment.startAtCalendarView()

        // A non-null dialog means it is already showing, so show is skipped; it is also skipped
        // when the activity is finishing.
        if (dateTimeFragment.dialog == null) {
            val baseActivity = activityContext as ZCBaseActivity
            if (!baseActivity.isFinishing) {
                dateTimeFragment.show(baseActivity.supportFragmentManager, "TAG_DATETIME_FRAGMENT")
            }
        }

        // The listener is attached after show, and on a reused fragment it replaces the previous
        // one with the current report.
        dateTimeFragment.setOnButtonClickListener(CalendarDateListener(dateTimeFragment, activityContext, this, calendarReport))

    }

    fun isEmbedded(): Boolean = true
}
