/*
 * Runs the app-info request via executeAsync on the activity, then posts the returned list to the
 * store's result channel as a success.
 */
package unnamed

import com.zoho.creator.app.ZCAppInfoActivity
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

suspend fun loadAppInfoList(activity: ZCAppInfoActivity, properties: AsyncProperties, model: AppInfoStore, request: AppDetails) {
    val resultChannel = model.resultChannel
    val result: List<*>? = activity.executeAsync(
        properties,
        resultChannel,
        ResourceSupplier(request, null, 3)
    ) as List<*>?
    if (result != null) {
        // A null result posts nothing here.
        resultChannel.post(Resource.success(result, properties))
    }
}
