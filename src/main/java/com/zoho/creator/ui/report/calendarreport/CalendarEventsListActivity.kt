/*
 * A screen that lists the calendar events of one group on one selected date. It takes the report
 * from the calendar's shared component session and reads the group position and date from the
 * intent. It draws the matching records with RecordListAdapter. The list is redrawn when
 * reportLiveData changes, when an action result arrives, and after returning from other screens.
 * It is also redrawn on report-wide updates, for which the screen subscribes under the report's
 * uniqueID in onCreate and unsubscribes in onDestroy. Record actions and reloads go through the
 * view model with request type 999.
 */
package com.zoho.creator.ui.report.calendarreport

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptor
import com.zoho.creator.ui.base.openurl.OpenUrlInterceptorProvider
import com.zoho.creator.ui.base.openurl.OpenUrlScriptActionClientHandler
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.ReportUpdateObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashSet
import java.util.Locale
import com.zoho.creator.ui.report.base.android.ReportContainerActivity
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.ui.report.base.actions.ReportActionClientUIHelper
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.quickview.RecordItemLayoutBuilder
import com.zoho.creator.ui.report.base.quickview.RecordListAdapterHeaderFooterImpl
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter

class CalendarEventsListActivity : ReportContainerActivity(), ReportActionClientUIHelper, ReportUpdateObserver, OpenUrlScriptActionClientHandler, OpenUrlInterceptorProvider {
    private lateinit var viewModel: CalendarReportViewModel
    private lateinit var recordsListRecyclerView: RecyclerView
    private lateinit var noRecordsAvailableTextView: ZCCustomTextView
    private var eventsHelper: CalendarReportActionHandler? = null
    private var groupPosition: Int = 0
    /**
     * Created on first use, so the interceptor is built only when an open-URL action asks for it.
     */
    private val defaultOpenUrlInterceptor by lazy { EventListActivityOpenUrlInterceptor(this) }

    override fun getOpenUrlInterceptor(): OpenUrlInterceptor = defaultOpenUrlInterceptor

    /**
     * Returns null until viewModel.zcComponent is set in onCreate. Otherwise it builds the
     * report's screen name and appends the constant for the more-events list.
     */
    fun getAnalyticsScreenName(): String? {
        val zcComponent = viewModel.zcComponent ?: return null
        val builder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .createCreatorComponentBuilder()
            ?.createValueBuilder(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as ComponentValueBuilder.ReportValueBuilder
        builder.setComponent(zcComponent)
        val screenNameBuilder = builder.buildScreenName()
        screenNameBuilder.appendConstant(ContextSpecificScreenConstants.Report.L1.CALENDER_MORE_EVENTS_LIST)
        return screenNameBuilder.buffer.toString()
    }

    override fun getListViewModelHelperClass(): String? {
        // Returns the helper's fully qualified class name as a string, not an instance.
        return ListViewModelImplForCalendarReport::class.qualifiedName
    }

    override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this)[CalendarReportViewModel::class.java]
    }

    override fun getCurrentRecordPositionInDetailView(
        reportState: ZCReport,
        record: ZCRecord
    ): Int {
        // Gives the record's index in the flat list of all records across groups, or -1 if it is
        // not there, as indexOf returns.
        return CalendarReportUtils.getAllRecords(reportState as ZCCalendarReport).indexOf(record)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // This needs super.onCreate to have run first, since that is where the container view
        // model is provided.
        viewModel = getViewModel() as CalendarReportViewModel
        val zcComponent = getZCComponent()
        // Takes the calendar's report (with its loaded events) from the component session the calendar shares; if either it or the
        // component is missing the screen closes after the toolbar is set up.
        val viewState = (viewModel.getComponentUIModelHolder() as ReportUIModelHolder?)?.report as ZCCalendarReport?
        val zcApp = getZCApplication()
        if (zcApp != null) {
            ZCBaseUtil.applyThemeToActivity(zcApp.appCategory, this, false)
        }

        // Defaults to -1 when the extra is absent. updateRecordList then sets no title and shows
        // the empty message.
        groupPosition = intent.getIntExtra("Group_Position", -1)
        View(this)
        setContentView(EdgeToEdgeUtil.createScreenContainer(this, R.layout.calendar_fragmetn_group_month_list_layout))
        val toolBar = findViewById<Toolbar>(R.id.toolBarStartScreen)
        setSupportActionBar(toolBar)
        ZCBaseUtil.setupCustomToolbar(this, toolBar, 1, "", -1)
        val view = toolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
        // The toolbar's back layout behaves like the system back button.
        view.setOnClickListener { onBackPressed() }
        if (zcComponent == null || viewState == null) {
            finish()
            return
        }

        val parent_layout = findViewById<View>(R.id.parent_layout)
        // Each report emission redraws the list without closing the screen, even if the group is
        // empty.
        viewModel.reportLiveData.observe(this) {
            updateRecordList(false)
        }

        viewModel.actionResultLiveData.observerEvent(this) { event ->
            val resource = event as Resource<*>
            ZCBaseUtilKt.handleResourceState(this, null, parent_layout, resource, null)
            // A successful action result goes to the action handler first; the record list is
            // refreshed whatever the resource status unless the handler took the result up.
            val holder = resource.data as? ZCActionUIHolder
            if (resource.status == ResourceStatus.SUCCESS && holder != null && eventsHelper?.handleReportActionResult(holder) == true) {
                return@observerEvent
            }
            updateRecordList(false)
        }
        // This must be set before the first list draw, because the action handler is built from
        // it.
        viewModel.zcComponent = zcComponent
        recordsListRecyclerView = findViewById<RecyclerView>(R.id.recyclerview_layout_for_calendar_monthlist)
        recordsListRecyclerView.setLayoutManager(LinearLayoutManager(this))
        noRecordsAvailableTextView = findViewById<ZCCustomTextView>(R.id.textview_to_display_no_records_available)
        // The `!!` throws if the launching intent has no Selected_Date extra.
        val selectedDate = intent.getStringExtra("Selected_Date")!!
        // Locale.US keeps the yyyy-MM-dd parsing independent of the device's locale. A parse
        // failure leaves dateValue null, and the screen then closes.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        var dateValue: Date? = null

        try {
            dateValue = simpleDateFormat.parse(selectedDate)
        } catch (e2: ParseException) {
            e2.printStackTrace()
        }

        viewModel.cal = GregorianCalendar()
        if (dateValue == null) {
            finish()
            return
        }
        viewModel.cal.setTime(dateValue)
        // The title is the parsed date formatted as day, full month name and four-digit year.
        val format1 = DateFormat.format("d MMMM yyyy", viewModel.cal) as String
        findViewById<ZCCustomTextView>(R.id.actionBarTitle).setText(format1)
        val properties = AsyncProperties(viewModel)
        properties.progressBarId = R.id.relativelayout_progressbar
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        // Publishing the report as a success hands it to the observer registered above, which
        // draws the first list once the activity is started.
        viewModel.reportLiveData.setValue(Resource.Companion.success(ReportBaseViewModel.ReportObjectHolder(viewState, false, false), properties))

        // Register this screen under the report's key so report-wide updates can reach it; one
        // shared set per report key, since several screens may show the same report.
        ZCViewUtil.subscribeToReportUpdates(viewState.uniqueID, this)
    }

    override fun onDestroy() {
        // The OrNull form is used because onCreate can finish early, before any report was
        // published.
        val viewState = viewModel.reportOrNull
        if (viewState != null) {
            ZCViewUtil.unsubscribeToReportUpdates(viewState.uniqueID, this)
        }
        super.onDestroy()
    }

    /**
     * finishIfEmpty is true after returning from a record action, when an empty group closes the screen
     * instead of showing the empty message.
     */
    private fun updateRecordList(finishIfEmpty: Boolean) {
        // Every refresh reads the current report, so records changed by actions or reloads show
        // up.
        val viewState = viewModel.report
        val eventCals = viewState.groups

        val tv = findViewById<ZCCustomTextView>(R.id.title_list)
        tv.setTextColor(ZCBaseUtil.getThemeColor(this))
        // The title updates only for a group position inside the list. Otherwise it keeps whatever
        // text it already had.
        if (groupPosition >= 0 && eventCals.size > groupPosition) {
            val eventDates = (eventCals[groupPosition] as ZCGroup).groupHeaderValues

            var title = ""
            if (eventDates.isNotEmpty()) {
                title = eventDates[0] as String
                // An empty header value or the $$zc$$empty$$ marker shows as blank. Values join
                // with " - ", so headers A, empty and C give "A -  - C".
                if (title.length == 0 || title == "\$\$zc\$\$empty\$\$") {
                    title = ""
                }
                for (i in 1 until eventDates.size) {
                    val item = eventDates[i] as String
                    title = title + " - " + (if (item.length == 0 || item == "\$\$zc\$\$empty\$\$") "" else item)
                    if (i == eventDates.size - 1) break
                }

            }

            // The title is parsed as HTML, so markup inside header values renders instead of
            // showing literally.
            tv.text = Html.fromHtml(title)
        }
        viewState.selectedPosition = groupPosition

        @Suppress("UNCHECKED_CAST")
        val records: List<ZCRecord> = if (groupPosition >= 0 && eventCals.size > groupPosition) CalendarEventHelper.findEventsForDate(eventCals[groupPosition].eventRecords, viewModel.cal.time) as List<ZCRecord> else ArrayList()
        val eventsList = ArrayList(records)
        if (eventsList.isEmpty()) {
            if (finishIfEmpty) {
                finish()
            }
            noRecordsAvailableTextView.visibility = View.VISIBLE
            recordsListRecyclerView.visibility = View.GONE
        } else {
            noRecordsAvailableTextView.visibility = View.GONE
            recordsListRecyclerView.visibility = View.VISIBLE
            // buildLayoutModel must run before the adapter uses the builder to lay out each row.
            val component = RecordItemLayoutBuilder(this, viewState, 1, null)
            component.buildLayoutModel()

            // Action results reload the records through the actionResultLiveData observer.
            eventsHelper = CalendarReportActionHandler(this, null, viewModel.zcComponent, viewState, this, null)
            // Each refresh replaces the handler and adapter. eventsHelper always points at the
            // handler of the latest list.
            val eventsAdapter = RecordListAdapter(this, null, viewState, eventsList, component, actionHandler = eventsHelper!!)

            val footerHelper = RecordListAdapterHeaderFooterImpl(this, viewState)
            // All events are already in memory, so no load-more footer is shown.
            footerHelper.isLoadMoreFooterEnabled = false
            eventsAdapter.setHeaderFooterHelper(footerHelper)
            recordsListRecyclerView.setAdapter(eventsAdapter)
        }


    }

    private fun loadRecords() {
        // forceFetch makes the view model fetch records again even if it already holds them, in
        // online or offline mode as the device allows.
        val properties = AsyncProperties(viewModel)
        properties.forceFetch = true
        properties.requestType = 999
        viewModel.fetchRecords(ZCBaseUtil.isOnlineMode(this), properties)
    }


    override fun executeReportActionAsync(action: ZCAction) {
        // A single-record action. The loader text depends on the action type.
        val viewState = viewModel.report
        val properties = AsyncProperties(viewModel)
        properties.requestType = 999
        properties.loaderText = ZCReportUIUtil.getLoaderMessageForAction(this, viewState, action.type)
        viewModel.executeAction(action, properties, ZCBaseUtil.isOnlineMode(this))
    }

    override fun showOptionForBulkSelection(action: ZCAction) {
        // Bulk selection is not offered on the events list.
        throw UnsupportedOperationException("Bulk action not support")
    }

    override fun executeReportActionAsync(action: ZCAction, records: List<ZCRecord>) {
        val viewState = viewModel.report
        val properties = AsyncProperties(viewModel)
        properties.requestType = 999
        properties.loaderText = ZCReportUIUtil.getLoaderMessageForAction(this, viewState, action.type)
        // A multi-record action shows its errors in an alert dialog.
        properties.isShowAlertDialogForErrorOccurredCase = true
        viewModel.executeAction(action, records, properties, ZCBaseUtil.isOnlineMode(this))
    }

    /**
     * Results are handled in order: a same-window popup result first, then a script-refresh
     * intent. Only when neither consumes the result does the request-code handling below run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (ZCBaseUtilKt.handleSameWindowPopupResult(this, requestCode, intent, true)) {
            return
        }

        if (!ZCBaseUtilKt.handleScriptRefreshIntent(this, null, intent) { }) {
            // This runs for every remaining result, before the request code is checked.
            ZCBaseUtilKt.handlePrintOpenUrl(this, null, intent)
            // An OK result carrying OPENURL_AND_FINISH_THIS is passed up and closes this screen.
            // Any other result for this code redraws the list and closes the screen if the group
            // is now empty.
            if (requestCode == 10) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null && intent.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        return
                    }

                    setResult(Activity.RESULT_OK)
                    updateRecordList(true)
                    return
                }

                updateRecordList(true)
            } else if (requestCode == 16) {
                // Reloads from the source and marks this screen's result OK for its caller.
                loadRecords()
                setResult(Activity.RESULT_OK)
            } else if (requestCode == 21 || requestCode == 25 || requestCode == 27) {
                // Reloads unless the returned intent says the open-URL was cancelled. A cancelled
                // one reloads only on RESULT_OK.
                if (intent != null) {
                    if (!intent.getBooleanExtra("isCancelledOpenUrl", false)) {
                        loadRecords()
                        return
                    }
                } else {
                    loadRecords()
                    return
                }

                if (resultCode == Activity.RESULT_OK) {
                    loadRecords()
                }
            }
        }
    }

    /** A report-wide update (see [ZCViewUtil.notifyReportUpdateObservers]) redraws this group's list. */
    override fun onReportUpdated(report: ZCReport) {
        updateRecordList(false)
    }

    override fun handleScriptRefreshAction() {
        // A script's refresh request forces a full record reload, not just a redraw.
        loadRecords()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
