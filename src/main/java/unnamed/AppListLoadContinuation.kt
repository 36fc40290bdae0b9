/*
 * Loads the app list via executeAsync on the view model's Application, passing the view model's
 * result channel, and posts any non-null list to that channel as a success.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

suspend fun loadAppList(viewModel: AppListViewModel, properties: AsyncProperties) {
    val application: Application = viewModel.getApplication()
    val resultChannel = viewModel.resultChannel
    val result = application.executeAsync(
        properties,
        resultChannel,
        AppListFetchTask(viewModel, null, 1)
    ) as List<*>?
    if (result != null) {
        viewModel.resultChannel.post(Resource.success(result, properties))
    }
}
