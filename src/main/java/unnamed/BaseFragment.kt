/*
 * Base fragment for component containers that always reports itself as a report container and
 * takes the report from the container view model's UI model holder.
 */
package unnamed

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment

abstract class BaseFragment : ZCComponentBasedUIContainerFragment() {
    fun isReportContainer(): Boolean {
        return true
    }

    /**
     * Returns null unless the container's holder is a ReportUIModelHolder.
     */
    fun getReport(): ZCReport? {
        // The cast requires the container view model to be a ZCComponentContainerViewModel; any
        // other type throws ClassCastException.
        val componentUIModelHolder = (getContainerViewModel() as ZCComponentContainerViewModel).getComponentUIModelHolder()
        if (componentUIModelHolder is ReportUIModelHolder) {
            return componentUIModelHolder.report
        }
        return null
    }
}
