package com.zoho.creator.ui.base.interfaces

import android.content.Context
import android.content.Intent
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

    override fun setTaskInvoker(taskInvoker: ZCTaskInvoker) = initTaskInvoker(taskInvoker)

    override fun getActivityClass(componentType: ZCComponentType): Class<*>? = getReportActivityClass(componentType)
}
