/*
 * Base fragment that turns on finish-on-back and exposes the hosting activity's application when
 * that activity implements the app-container helper interface.
 */
package unnamed

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper

abstract class FinishOnBackFragment : ZCFragment() {
    override fun isFinishOnBackEnabled(): Boolean {
        return true
    }

    fun getAppContainer(): ZCApplication? {
        val activity = activity
        if (activity != null && activity is ZCAppBasedContainerHelper) {
            return activity.getZCApplication()
        }
        // Null is returned when the fragment is detached or when the activity does not implement
        // the helper.
        return null
    }
}
