/*
 * Runs a background continuation through executeAsync, which also receives resultChannel, and
 * posts a success resource only when the result is true.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadNotificationsAction(
    private val viewModel: NotificationRfidViewModel,
    private val properties: AsyncProperties,
    private val resultChannel: EventLiveData2<Resource<Boolean>>
) {
    suspend fun run() {
        val result = viewModel.getApplication().executeAsync(
            properties,
            resultChannel,
            BackgroundTaskContinuation(2, null, 20))
        // A false or null result posts nothing from this method.
        val success = result as Boolean?
        if (success == true) {
            resultChannel.setValue(Resource.success(success, properties))
        }
    }
}
