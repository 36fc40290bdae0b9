/*
 * Holds the blueprint state of one record in a report. It loads the blueprint info and publishes
 * which transition the user chose. init has to run before loadBlueprintInfo, because both stored
 * objects are lateinit and reading them earlier throws. loadBlueprintInfo posts loading, fetches
 * on the IO dispatcher, then posts success or failure to blueprintInfo. executeTransition only
 * publishes the transition's ID to executeTransitionID for an observer to act on.
 */
package com.zoho.creator.ui.report.base

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.ZCBlueprintInfo
import com.zoho.creator.framework.model.components.report.ZCBlueprintTransition
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorNew
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BlueprintViewModel(applicationInstance: Application): BaseViewModel(applicationInstance) {
    /**
     * Observers receive loading, success or failure wrapped in Resource, each carrying the
     * asyncProperties passed to loadBlueprintInfo.
     */
    val blueprintInfo = MutableLiveData<Resource<ZCBlueprintInfo>>()
    /**
     * This starts as an empty string. Every setValue notifies observers, even when the same ID is
     * set twice.
     */
    val executeTransitionID = MutableLiveData("")

    private lateinit var zcRecord : ZCRecord
    private lateinit var zcReport : ZCReport

    fun init(zcReport: ZCReport, zcRecord : ZCRecord) {
        this.zcReport = zcReport
        this.zcRecord = zcRecord
    }

    fun loadBlueprintInfo(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so setValue is allowed here and before
            // and after the IO switch.
            blueprintInfo.setValue(Resource.loading(asyncProperties))
            try {
                var blueprintResult = withContext(Dispatchers.IO) {
                    ZOHOCreatorNew.getBlueprintInfo(zcReport  , zcRecord.recordId)
                }
                // A null result is reported as a failure rather than as success with no data.
                if (blueprintResult == null) {
                    blueprintInfo.setValue(Resource.failure(ZCException("", 2), asyncProperties))
                } else {
                    blueprintInfo.setValue(Resource.success(blueprintResult, asyncProperties))
                }
            } catch (zCException: ZCException) {
                blueprintInfo.setValue(Resource.failure(zCException, asyncProperties))
            }
        }
    }

    fun executeTransition(zcBlueprintTransition: ZCBlueprintTransition) {
        // setValue has to be called on the main thread, which the adapter's click listeners
        // satisfy.
        executeTransitionID.setValue(zcBlueprintTransition.transitionID)
    }
}
