package com.zoho.creator.ui.report.calendarreport

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCCalendarReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CalendarReportViewModel(application: Application, savedStateHandle: SavedStateHandle) : ReportBaseViewModel(application, savedStateHandle) {

    /**
     * Month and year of this calendar drive every load below; Calendar.MONTH is zero-based
     * (January is 0) and is passed on unchanged. Its day (from the start of today) is the day the
     * day view shows, as the events are kept by the start of their days.
     */
    var cal: GregorianCalendar = (Calendar.getInstance() as GregorianCalendar).also { CalendarReportUtils.setHourToStartOfDay(it) }

    /** The loaded calendar report; throws when none is loaded yet. */
    val report: ZCCalendarReport
        get() = requireReportFromLiveData() as ZCCalendarReport

    /** The loaded calendar report, or null before the first load. */
    val reportOrNull: ZCCalendarReport?
        get() = getReportFromLiveData() as ZCCalendarReport?

    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(it: ReportObjectHolder): Any? {
        // Nothing to do after the report fetch
        return null
    }

    val actionResultLiveData = MutableLiveData<ViewModelEvent<*>>()

    override fun executeActionInBackground(
        action: ZCAction,
        records: List<ZCRecord>,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean
    ) {
        // Read on the calling thread before launching; throws if no report is loaded or it is not
        // a calendar report.
        val currentReport = getReportFromLiveData()!! as ZCCalendarReport

        viewModelScope.launch {
            // Loading is posted first so observers show progress before the IO work starts.
            actionResultLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            try {
                // The action runs, then the current month is reloaded; the holder is returned only
                // after both finish, so success is posted after the reload.
                val result = withContext(Dispatchers.IO) {
                    val actionUIHolder = getZCActionResult(
                        action,
                        records,
                        isNetworkAvailable
                    ) as CalendarReportZCActionUIHolder

                    // Records are fetched again after the action has run.
                    ZOHOCreatorReportUtil.getRecords(currentReport, isNetworkAvailable, zcComponent!!, PAGE_SIZE)

                    actionUIHolder
                }

                actionResultLiveData.postValue(ViewModelEvent(Resource.success(result, asyncProperties)))
            } catch (e: ZCException) {
                actionResultLiveData.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    override fun provideZCActionUIHolder(
        action: ZCAction,
        recordIds: List<*>,
        actionResult: ZCActionResult?
    ): ZCActionUIHolder {
        return CalendarReportZCActionUIHolder(action, recordIds.map { it?.toString() }, actionResult)
    }

    override val isRecordCountSupportedReport: Boolean
        get() = false

    fun fetchRecords(isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        val currentReport = requireReportFromLiveData() as ZCCalendarReport

        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))

            try {
                val result = getApplication<Application>().executeAsync(
                    asyncProperties,
                    null
                ) {
                    ZOHOCreatorReportUtil.getRecords(currentReport, isNetworkAvailable, zcComponent!!, PAGE_SIZE)

                    ZCViewUtil.getRecords(currentReport)
                    null
                }

                recordsUpdated.postValue(ViewModelEvent(Resource.success(result, asyncProperties)))
            } catch (e: ZCException) {
                recordsUpdated.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    companion object {
        /** Records fetched per page when the calendar reloads its report. */
        const val PAGE_SIZE = 200
    }
}
