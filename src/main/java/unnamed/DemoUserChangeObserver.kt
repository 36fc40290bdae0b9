package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus

/**
 * Follows a demo-user switch of the app from a component screen: the switch's loader and errors
 * are shown in parentView, and once the switch succeeds the activity is recreated so the component
 * loads again as the new user.
 */
class DemoUserChangeObserver(private val parentView: View?, private val activity: ZCBaseActivity) : Observer<Resource<*>?> {

    override fun onChanged(value: Resource<*>?) {
        if (parentView != null) {
            ZCBaseUtilKt.handleResourceState(activity, null, parentView, value, null)
        }
        if (value?.status == ResourceStatus.SUCCESS) {
            activity.recreate()
        }
    }
}
