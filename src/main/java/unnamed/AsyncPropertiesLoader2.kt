/*
 * Runs the view model's notification fetch through executeAsync and, only when it returns a
 * non-null result, posts that result as a success Resource and updates the view model's
 * notification state. A ResultHolder2 is passed into fetchNotifications so the fetch can hand back
 * a NotificationPage as well. After the call, that page supplies the new events and the elements
 * posted to eventLiveData.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

internal class AsyncPropertiesLoader2(
    private val viewModel: NotificationRfidViewModel,
    private val asyncProperties: AsyncProperties
) {
    suspend fun load() {
        val notificationsLiveData = viewModel.notificationsLiveData
        val existing = viewModel.events
        val resultHolder = ResultHolder2(0)
        val result = executeAsync(
            viewModel.getApplication<Application>(),
            asyncProperties,
            notificationsLiveData
        ) {
            viewModel.fetchNotifications(existing, resultHolder)
        }

        if (result != null) {
            notificationsLiveData.post(
                Resource.success(
                    result,
                    asyncProperties
                )
            )

            // pendingNotifications is set only when events were null before the fetch started.
            if (existing == null) {
                viewModel.pendingNotifications = result
            }

            val page = resultHolder.value as NotificationPage?
            if (page != null) {
                viewModel.events = page.events
            }
            // This post happens even when no page came back, so observers can receive null.
            viewModel.eventLiveData.post(page?.elements)
        }
    }
}
