/*
 * Runs an app-list fetch on the IO dispatcher. It posts a loading resource to
 * viewModel.pendingLoads first, then either a success resource with the AppListResult or an error
 * resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAppsCoroutine(
    private val viewModel: SessionViewModel,
    private val properties: AsyncProperties,
    private val requestParams: ActionInfo?,
    private val appList: ArrayList<*>,
    private val forceRefresh: Boolean,
    private val cacheKey: FieldCallback
) {

    suspend fun run() {
        // Loading is posted before the switch to the IO dispatcher, so observers see it before any
        // network work starts.
        viewModel.pendingLoads.post(ViewModelEvent(Resource.loading(properties)))
        try {
            val result = withContext(
                Dispatchers.IO,
                RecordSubmitCoroutine(
                    viewModel,
                    requestParams,
                    appList,
                    forceRefresh,
                    cacheKey,
                    null,
                    5
                )
            )
            // Only ApiException becomes an error resource; any other exception, including a failed
            // cast here, propagates out of run.
            val data = result as AppListResult
            viewModel.pendingLoads.post(ViewModelEvent(Resource.success(data, properties)))
        } catch (e: ApiException) {
            viewModel.pendingLoads.post(ViewModelEvent(Resource.error(e, properties)))
        }
    }
}
