package com.zoho.creator.ui.base.interfaces

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ReportProperties
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCTaskInvoker
import unnamed.HostActivity

/**
 * What the report module registers with ZCBaseDelegate: the activity of each report type and the
 * record-list and detail screens other modules open.
 */
interface ReportModuleUIHelper : ComponentUIHelper {
    fun initTaskInvoker(taskInvoker: ZCTaskInvoker)

    fun getReportActivityClass(componentType: ZCComponentType): Class<*>?

    /** The detail screen of a record opened from a link. */
    fun getDetailViewIntentFromLink(hostActivity: HostActivity): Intent

    fun getDetailViewListIntent(context: Context): Intent

    /**
     * Prints the record of [component] (its link id in the component's query string), or saves it
     * as a PDF named [pdfFileName] when [isPdf]; [callback] hears when it is done.
     */
    fun openPdfOrPrint(activity: HostActivity, component: ZCComponent, pdfFileName: String?, isPdf: Boolean, callback: PrintOrPDFCallback?)

    /** The fragment that shows the report [component] embedded in a page under [htmlTag]. */
    fun getFragmentForEmbedReport(component: ZCComponent, htmlTag: ZCHtmlTag?, reportProperties: ReportProperties, container: ZCComponentViewContainer?, listener: EmbeddableComponentStateListener?): Fragment?

    /** The fragment that shows the record [recordId] of [component] embedded in a page. */
    fun getFragmentForEmbedRecordSummary(component: ZCComponent, htmlTag: ZCHtmlTag?, recordId: String, container: ZCComponentViewContainer?, listener: EmbeddableComponentStateListener?): Fragment?

    /** Told whether a print or PDF of a record went through. */
    fun interface PrintOrPDFCallback {
        fun onActionCompleted(isSuccess: Boolean)
    }

    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) = initTaskInvoker(taskInvoker)

    override fun getActivityClass(componentType: ZCComponentType): Class<*>? = getReportActivityClass(componentType)
}
