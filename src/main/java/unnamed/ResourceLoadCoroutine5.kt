/*
 * Runs executeAsync with the view model's updateLiveData as loader and a ResourceSupplier for the
 * app session, then posts a success resource for a true result.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

internal class ResourceLoadCoroutine5(
        private val context: Context,
        private val loadProperties: AsyncProperties,
        private val viewModel: AppListViewModel3,
        private val appSession: AppDetails?) {
    suspend operator fun invoke() {
        val loader = viewModel.updateLiveData
        val result =
                context.executeAsync(
                        loadProperties,
                        loader,
                        ResourceSupplier(appSession, null, 1)
                )
        // A null result ends the call without touching the live data.
        if (result == null) {
            return
        }
        // Only a true result is posted. Any other non-null result is ignored.
        if (result == true) {
            loader.setValue(Resource.success(result, loadProperties))
        }
    }
}
