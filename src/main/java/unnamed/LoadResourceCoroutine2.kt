/*
 * Submits a bulk edit for the search view model. It first posts a loading event carrying the
 * properties, then runs submitBulkEdit through executeAsync.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

class LoadResourceCoroutine2(
    private val viewModel: SearchViewModel2,
    private val request: BulkEditRequest,
    private val properties: AsyncProperties,
    private val forceReload: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The loading event is posted before the work starts, so observers see the loading state
        // first.
        viewModel.eventLiveData.postValue(ViewModelEvent(Resource.loading(properties)))
        // null is passed for the live data target and the return value is dropped, so this
        // coroutine posts nothing after the loading event.
        executeAsync(
            viewModel.getApplication<Application>(),
            properties,
            null,
            { viewModel.submitBulkEdit(request, properties, forceReload) }
        )
    }
}
