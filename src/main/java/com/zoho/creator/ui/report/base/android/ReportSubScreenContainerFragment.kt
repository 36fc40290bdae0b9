/*
 * Base fragment for report sub-screens that can run without current objects and reads the report
 * from its container view model's UI model holder.
 */
package com.zoho.creator.ui.report.base.android

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder

@Suppress("unused")
abstract class ReportSubScreenContainerFragment : ZCComponentBasedUIContainerFragment() {

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * Returns null when the holder is not a ReportUIModelHolder or has no report. The first cast
     * is unchecked and throws if containerViewModel is another type.
     */
    fun getZCReport():ZCReport?{
        val componentUIModelHolder = (containerViewModel as ZCComponentContainerViewModel).getComponentUIModelHolder()
        return (componentUIModelHolder as? ReportUIModelHolder)?.report
    }

}
