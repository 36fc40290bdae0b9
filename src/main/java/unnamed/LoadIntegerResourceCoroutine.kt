/*
 * Fetches a count through the shared async helper and, if a non-null count comes back, publishes
 * it as a success resource on the view model's state.
 */
package unnamed

import android.app.Application
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadIntegerResourceCoroutine(
    val viewModel: DataLoadViewModel,
    val properties: AsyncProperties
) {
    suspend fun invokeSuspend() {
        val result = executeAsync<Int?>(
            viewModel.getApplication<Application>(),
            properties,
            viewModel.resourceState
        ) {
            // The signed-in user's unread notification count, from the server.
            ZOHOCreator.getNotificationCount(false) as Int?
        }
        // A null result posts nothing here, so the state stays as the helper left it.
        if (result != null) {
            viewModel.resourceState.setValue(Resource.success(result, properties))
        }
    }
}
