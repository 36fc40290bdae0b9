package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

// Loads the resource and posts it to the view model's live data when a result is available
internal fun loadResourceLambda(
    viewModel: ResourceViewModel,
    properties: AsyncProperties
): suspend CoroutineScope.() -> Unit = {
    val result = executeAsync(viewModel.getApplication(), properties, viewModel.resourceData) {
        // The result is posted only when non-null; a null result leaves the live data as
        // executeAsync left it.
        viewModel.fetchResource()
    } as ResourceResult?
    if (result != null) {
        viewModel.resourceData.post(Resource.create(result, properties))
    }
}
