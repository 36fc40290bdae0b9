/*
 * Shows a loading state over the host activity's decor view, runs the action on the IO dispatcher,
 * then posts success and launches AR with the screen's AR model. If the action throws
 * ApiException, an error state replaces the loading state and AR is not launched. Any other
 * exception propagates without a further state being posted.
 */
package unnamed

import android.view.View
import androidx.fragment.app.o
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun ArScreenContext.loadingOverlay(
    properties: AsyncProperties,
    crossinline  action: suspend () -> Unit
) {
    val fragment = this.fragment as o?
    val hostActivity = activity as HostActivity

    // Show loading overlay
    ZCBaseUtilKt.handleResourceState(
        hostActivity,
        fragment,
        hostActivity.window.decorView,
        Resource.loading(properties),
        null
    )

    try {
        // Execute the action
        withContext(Dispatchers.IO) { action() }

        // Hide loading overlay
        ZCBaseUtilKt.handleResourceState(
            hostActivity,
            fragment,
            hostActivity.window.decorView,
            Resource.success(true, properties),
            null
        )

        // AR-specific UI update
        val arModel = this.arModel as ArModel?
        ARUtil.launchAr(hostActivity, MultiRoleHolder(21, this, arModel))

    } catch (e: ApiException) {
        // Only ApiException is caught here, and it skips the AR launch entirely.
        ZCBaseUtilKt.handleResourceState(
            hostActivity,
            fragment,
            hostActivity.window.decorView,
            Resource.error(e, properties),
            null
        )
    }
}
