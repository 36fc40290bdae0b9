/*
 * Keeps the report and record whose blueprint is being shown, fetches that record's blueprint info
 * off the main thread, and publishes loading, success or failure through blueprintInfo.
 * executeTransition only stores the chosen transition's ID in executeTransitionID for observers to
 * act on. init must run before loadBlueprintInfo, because the fetch reads both lateinit
 * properties.
 */
package com.zoho.creator.ui.report.base.blueprint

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

class BlueprintViewModel(private val applicationInstance: Application) : BaseViewModel(applicationInstance) {

    lateinit var zcReport: ZCReport
    lateinit var zcRecord: ZCRecord

    val blueprintInfo = MutableLiveData<Resource<ZCBlueprintInfo>>()
    /**
     * Starts as an empty string so it has a value before any transition is chosen; each
     * executeTransition call replaces it with the chosen transition's ID.
     */
    val executeTransitionID = MutableLiveData<String>("")

    fun init(zcReport: ZCReport, zcRecord: ZCRecord) {
        this.zcReport = zcReport
        this.zcRecord = zcRecord
    }

    fun loadBlueprintInfo(asyncProperties: AsyncProperties) {
        viewModelScope.launch {
            blueprintInfo.value = Resource.loading(asyncProperties)
            try {
                // Only the framework call runs on the IO dispatcher; the LiveData assignments run
                // back on the coroutine's main-thread context, which is why value is set directly.
                val blueprintInfoTemp = withContext(Dispatchers.IO) {
                    ZOHOCreatorNew.getBlueprintInfo(zcReport, zcRecord.recordId)
                }

                if (blueprintInfoTemp != null) {
                    blueprintInfo.value = Resource.success(blueprintInfoTemp, asyncProperties)
                } else {
                    // A null result is published as a failure (empty message, code 2) so observers
                    // do not stay in the loading state.
                    blueprintInfo.value = Resource.failure(ZCException("", 2), asyncProperties)
                }
            } catch (zce: ZCException) {
                // Only ZCException is caught here; other exceptions are not turned into a failure
                // Resource.
                blueprintInfo.value = Resource.failure(zce, asyncProperties)
            }
        }
    }

    fun executeTransition(zcBlueprintTransition: ZCBlueprintTransition) {
        executeTransitionID.value = zcBlueprintTransition.transitionID
    }
}
