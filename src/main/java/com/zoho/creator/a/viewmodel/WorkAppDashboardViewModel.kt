/*
 * Gates an application dashboard's section loading behind a setup check. getWorkAppStatusLiveData
 * posts true at once when no check is needed; otherwise it runs checkWorkAppSetupCompleted and
 * posts that result. The check counts the records of one report and stores completion in
 * preferences when any exist. Initial section loading is skipped while a check is still needed,
 * and interceptSectionListFetch reruns the check before a section fetch.
 */
package com.zoho.creator.a.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.a.MobileUtil
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.executeAsync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkAppDashboardViewModel(application: Application) : ApplicationDashboardViewModel(application) {


    /**
     * Set only through postValue, so observers receive values asynchronously after launch.
     */
    val workAppSetupCompleted = MutableLiveData<Boolean>()
    override val disableOfflineToggle get() = true

    fun getWorkAppStatusLiveData(): MutableLiveData<Boolean> {
        viewModelScope.launch {
            // Posts true without querying the report when no setup check is needed.
            if (!MobileUtil.isNeedToCheckWorkAppSetupCompletion(getApplication(), zcApp, zohoUser)) {
                workAppSetupCompleted.postValue(true)
                return@launch
            }
            // The check's Boolean result comes back through executeAsync, then is posted.
            val setupCompleted = getApplication<Application>().executeAsync(asyncProperties(this@WorkAppDashboardViewModel) {
            }, null) {
                checkWorkAppSetupCompleted()
            }
            workAppSetupCompleted.postValue(setupCompleted)
        }
        return workAppSetupCompleted
    }

    // Setup counts as completed once the "Company Details" report holds at least one record
    private suspend fun checkWorkAppSetupCompleted(): Boolean {
        return withContext(Dispatchers.Default) {
            if (!MobileUtil.isNeedToCheckWorkAppSetupCompletion(getApplication(), zcApp, zohoUser)) {
                return@withContext true
            }
            // The zcApp!! calls throw if zcApp is null.
            val reportRecordsCount = ZOHOCreatorReportUtil.getRecordCountForReport(
                zcApp!!,
                ZCListReport(
                    zcApp!!,
                    ZCComponentType.REPORT,
                    "Company Details",
                    "Company_Details"
                ), null
            )
            // Any count above zero, such as 1, counts as completed; 0 does not.
            if (reportRecordsCount.toInt() > 0) {
                MobileUtil.updateWorkAppSetupCompletionPreference(
                    getApplication(),
                    zcApp,
                    true
                )
                return@withContext true
            } else {
                return@withContext false
            }
        }
    }

    override fun loadInitialSectionList(isRefresh: Boolean, isFromCache: Boolean) {
        // While a setup check is still needed, this override returns before calling the parent's
        // loadInitialSectionList.
        if (MobileUtil.isNeedToCheckWorkAppSetupCompletion(getApplication(), zcApp, zohoUser)) {
            return
        }
        super.loadInitialSectionList(isRefresh, isFromCache)
    }

    override suspend fun interceptSectionListFetch(): Boolean {
        val isWorkAppSetupCompleted = checkWorkAppSetupCompleted()
        if (!isWorkAppSetupCompleted) {
            workAppSetupCompleted.postValue(false)
        }
        // Returns true only when setup is incomplete, after false has been posted.
        return !isWorkAppSetupCompleted
    }
}
