package com.zoho.creator.ui.report.base

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Record counts of the reports shown in one activity (it is taken from the activity's store), one
 * live data per component, so a report's count outlives its fragment and is not fetched twice.
 */
class RecordsCountViewModel(application: Application) : BaseViewModel(application) {

    private var zcApp: ZCApplication? = null

    private val recordCounts = HashMap<String, MutableLiveData<Resource<Int?>>>()

    /** Gives the component a count live data (kept if it already has one). */
    fun init(zcApp: ZCApplication, zcComponent: ZCComponent) {
        this.zcApp = zcApp
        recordCounts.getOrPut(zcComponent.uniqueID) { MutableLiveData() }
    }

    /** The component's count live data, or null when init was not called for it. */
    fun getRecordCount(component: ZCComponent): LiveData<Resource<Int?>>? {
        return recordCounts[component.uniqueID]
    }

    /**
     * Posts loading, then the count of records the report's current criteria give. With
     * isFromCacheOnly the server is not asked: the count the loaded report already carries is
     * posted, and nothing when it has none.
     */
    fun fetchRecordCount(component: ZCComponent, report: ZCReport?, isFromCacheOnly: Boolean) {
        val countLiveData = recordCounts.getOrPut(component.uniqueID) { MutableLiveData() }
        val asyncProperties = AsyncProperties(this)
        if (isFromCacheOnly) {
            val cachedCount = report?.totalNoOfRecords ?: -1
            if (cachedCount >= 0) {
                countLiveData.value = Resource.success(cachedCount, asyncProperties)
            }
            return
        }
        val app = zcApp ?: component.zcApp
        countLiveData.value = Resource.loading(asyncProperties)
        viewModelScope.launch {
            try {
                val count = withContext(Dispatchers.IO) {
                    ZOHOCreatorReportUtil.getRecordCountForReport(app, component, report)
                }
                countLiveData.value = Resource.success(count, asyncProperties)
            } catch (exception: ZCException) {
                countLiveData.value = Resource.error(exception, asyncProperties)
            }
        }
    }
}
