/*
 * Loads marker data for a fetch request, giving the holder a loading resource before the work and
 * a success resource carrying the result after it.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

suspend fun loadAsyncResource(
    liveData: kra<Resource<MarkerData>>,
    properties: AsyncProperties,
    viewModel: NotificationRfidViewModel,
    request: FetchRequest
) {
    liveData.l(Resource.loading(properties))
    val application = viewModel.getApplication<Application>()
    // An exception thrown here reaches the caller, and the success resource is then never sent.
    val resultMarker: MarkerData = executeAsync(application, properties, null, GuardedFetchCoroutine(request, liveData, properties, null))
    liveData.l(Resource.success(resultMarker, properties))
}
