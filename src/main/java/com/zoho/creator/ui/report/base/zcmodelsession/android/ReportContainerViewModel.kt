/*
 * Supplies report-specific UI model holders to the shared component container view model. The base
 * class builds holders through `componentUIHolderClientHelper`, which here is always the same
 * `ReportComponentUIModelClientHelperImpl` instance. `initiateRequireReportObject` returns
 * LiveData that gets an existing holder straight away. If there is none, it hands the base class
 * optional report input parsed from the linked-view JSON in saved state.
 * `updateReportInComponentUIModelHolder` changes a component session's holder directly: it creates
 * one or swaps the report inside the existing one.
 */
package com.zoho.creator.ui.report.base.zcmodelsession.android

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder
import com.zoho.creator.ui.report.base.zcmodelsession.helper.ReportComponentUIModelClientHelperImpl
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportInputData
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder

open class ReportContainerViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ZCComponentContainerViewModel(application, savedStateHandle) {

    /**
     * Created once per view model, so every read of `componentUIHolderClientHelper` gives the base
     * class the same helper object.
     */
    private val helper = ReportComponentUIModelClientHelperImpl()


    override fun getComponentUIModelHolder(): ReportUIModelHolder? {
        // The nullable cast lets a missing holder through as null, but a stored holder of any
        // other type throws ClassCastException.
        return super.getComponentUIModelHolder() as ReportUIModelHolder?
    }

    override val componentUIHolderClientHelper: ClientHelper get() = helper

    public fun initiateRequireReportObject(): LiveData<ZCComponentUIModelHolder> {
        // `postValue` delivers on the main thread later, so a caller observing the returned
        // LiveData gets the existing holder after this method has already returned.
        val liveData = MutableLiveData<ZCComponentUIModelHolder>()
        // An already loaded holder is handed out directly
        getComponentUIModelHolder()?.let { holder ->
            liveData.postValue(holder)
            return liveData
        }
        // With no saved JSON, `reportInfo` stays null and no input data is passed on.
        val linkedViewJson = savedStateBundleHelper.getString("LINKED_VIEW_JSON")
        val reportInfo = linkedViewJson?.let { json ->
            ReportInputData(ZCReportBusinessUtil.parseJsonForReport(linkedViewJson = json))
        }
        // The same LiveData is passed in and returned, and this method itself posts nothing on
        // this path.
        requireComponentUIModelHolder(liveData, inputData = reportInfo)
        return liveData
    }

    fun updateReportInComponentUIModelHolder(component: ZCComponent, report: ZCReport) {
        val sessionInfo = requireComponentSessionInfo(zcComponent = component)
        // The first call for a session makes a holder with only the report, so its form is null.
        // Later calls replace just the report and keep any form already in the holder.
        if (sessionInfo.componentUIModelHolder == null) {
            sessionInfo.componentUIModelHolder = ReportUIModelHolder(report = report)
        } else {
            val componentUIModelHolder =
                sessionInfo.componentUIModelHolder as ReportUIModelHolder
            componentUIModelHolder.report = report
        }
    }
}
