package com.zoho.creator.ui.base.interfaces

import android.content.Context
import android.content.Intent
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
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

    /** Told whether a print or PDF of a record went through. */
    fun interface PrintOrPDFCallback {
        fun onActionCompleted(isSuccess: Boolean)
    }

    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) = initTaskInvoker(taskInvoker)

    override fun getActivityClass(componentType: ZCComponentType): Class<*>? = getReportActivityClass(componentType)
}
