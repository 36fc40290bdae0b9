package unnamed

import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zccomp.ZCComponentBasedUIContainerFragment

abstract class BaseFragment : ZCComponentBasedUIContainerFragment() {
    /**
     * Final so every subclass stays a report container.
     */
    final override fun isReportContainer(): Boolean {
        return true
    }

    /**
     * Returns null unless the container's holder is a ReportComponentHolder.
     */
    fun getReport(): Report? {
        val componentUIModelHolder = (componentViewModel() as ZCComponentContainerViewModel).componentUIModelHolder
        if (componentUIModelHolder is ReportComponentHolder) {
            return componentUIModelHolder.reportModel
        }
        return null
    }
}
