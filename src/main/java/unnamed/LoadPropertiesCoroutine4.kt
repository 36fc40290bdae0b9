/*
 * Loads items for the delete view model through executeAsync, giving it the application, the
 * properties, the items live data and a call to fetchItems. It posts a success resource only when
 * a result comes back.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

class LoadPropertiesCoroutine4(
    private val viewModel: DeleteItemViewModel,
    private val properties: AsyncProperties
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemsLiveData = viewModel.itemsLiveData
        // The cast throws ClassCastException for a non-null result that is not a List; a null
        // result posts nothing.
        val executedResult = executeAsync(
            viewModel.getApplication<Application>(),
            properties,
            itemsLiveData,
            { viewModel.fetchItems() }
        ) as List<*>?
        if (executedResult != null) {
            // postValue is used so that posting works from a background thread.
            itemsLiveData.postValue(Resource.success(executedResult, properties))
        }
    }
}
