package com.zoho.creator.ui.report.map

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.actions.ListReportZCActionUIHolder
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the map report screen: the report, the map type the user picked and the search
 * centre and radius the records are fetched around (kept on the component, which the report fetch
 * reads).
 */
class MapReportViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ReportBaseViewModel(application, savedStateHandle) {

    /** One of the map type preference values; 100 until the screen sets the stored one. */
    var mapType: Int = 100

    val actionResultLiveData = MutableLiveData<ViewModelEvent<Resource<ListReportZCActionUIHolder>>>()

    override suspend fun actionsToBeDoneInAsyncAfterReportFetch(reportHolder: ReportObjectHolder): Any? {
        // Nothing to do after the report fetch
        return null
    }

    /**
     * Sets the search centre and radius (in kilometres, as the screen measures it: distance unit 2)
     * the next fetch uses; the location then counts as a custom one rather than the device's.
     */
    fun setMapValues(radius: Double, latitude: Double, longitude: Double) {
        val component = zcComponent ?: return
        component.distanceUnit = 2
        component.mapRadius = radius.toString()
        component.latitude = latitude
        component.longitude = longitude
        component.isCustomLocation = true
    }

    fun setMapValuesAndFetchReportFromNetwork(radius: Double, latitude: Double, longitude: Double, asyncProperties: AsyncProperties) {
        setMapValues(radius, latitude, longitude)
        fetchReportFromNetwork(zcComponent!!, ZCBaseUtil.isNetworkAvailable(getApplication()), asyncProperties)
    }

    fun setMapValuesAndReload(radius: Double, latitude: Double, longitude: Double, asyncProperties: AsyncProperties) {
        setMapValues(radius, latitude, longitude)
        reloadRecords(asyncProperties)
    }

    /**
     * Fetches the records again around the current centre; the old records are cleared first and
     * the parsed records are posted on recordsUpdated for the screen to add.
     */
    fun reloadRecords(asyncProperties: AsyncProperties) {
        val report = requireReportFromLiveData() as ZCReport
        val component = zcComponent!!
        viewModelScope.launch {
            recordsUpdated.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val result = executeAsync(getApplication(), asyncProperties, null) {
                    ZOHOCreatorReportUtil.getRecords(report, ZCBaseUtil.isNetworkAvailable(getApplication()), component, PAGE_SIZE, false)
                }
                report.clearRecords()
                recordsUpdated.postValue(ViewModelEvent(Resource.success(result, asyncProperties)))
            } catch (e: ZCException) {
                recordsUpdated.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    /** After a record action changed the data, the report is fetched again from the server. */
    fun onReportActionsExecuted(asyncProperties: AsyncProperties) {
        fetchReportFromNetwork(zcComponent!!, ZCBaseUtil.isNetworkAvailable(getApplication()), asyncProperties)
    }

    fun clearRecords() {
        (getReportFromLiveData() as ZCReport?)?.clearRecords()
    }

    override fun executeActionInBackground(
        action: ZCAction,
        records: List<ZCRecord>,
        asyncProperties: AsyncProperties,
        isNetworkAvailable: Boolean
    ) {
        viewModelScope.launch {
            actionResultLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                val holder = withContext(Dispatchers.IO) {
                    getZCActionResult(action, records, isNetworkAvailable) as ListReportZCActionUIHolder?
                }
                actionResultLiveData.postValue(ViewModelEvent(Resource.success(holder, asyncProperties)))
            } catch (e: ZCException) {
                actionResultLiveData.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    override fun provideZCActionUIHolder(action: ZCAction, recordIds: List<*>, actionResult: ZCActionResult?): ZCActionUIHolder {
        return ListReportZCActionUIHolder(action, recordIds, actionResult)
    }

    companion object {
        /** Records fetched per page around the map centre. */
        const val PAGE_SIZE = 200
    }
}
