/*
 * Marks the properties as loading in the view model, waits timeoutMs, then runs a
 * CoroutineLauncher block on the IO dispatcher to load them.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class AsyncFetchTask(
    private val viewModel: LookupTaskRunner,
    private val properties: AsyncProperties,
    private val timeoutMs: Long,
    private val callback: FormField,
    private val appContext: Context
) {

    suspend fun fetch(scope: CoroutineScope) {
        val _loadPropertiesLiveData = viewModel.loadPropertiesLiveData
        _loadPropertiesLiveData.update(Resource.loading(properties))
        try {
            // Wait before loading the properties on the IO dispatcher
            delay(timeoutMs)
            withContext(Dispatchers.IO, CoroutineLauncher(viewModel, callback, appContext, properties))
        } catch (e: ApiException) {
            // An ApiException becomes an error state only while the caller's scope job is not
            // cancelled; other exceptions propagate.
            if (!scope.coroutineContext.job.isCancelled) {
                _loadPropertiesLiveData.update(Resource.error(e, properties))
            }
        }
    }

}
