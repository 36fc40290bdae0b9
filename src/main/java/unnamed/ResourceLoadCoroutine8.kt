/*
 * Publishes loading, runs AuthFlowCoroutine on the IO dispatcher, sets loadState to 3, and
 * publishes success only when a result exists; an ApiException becomes an error resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AppViewModel.loadResource8(properties: AsyncProperties, appK: AppInfo) {

    appListLiveData.update(Resource.loading(properties))
    try {
        val bookingsAppInfo = withContext(Dispatchers.IO) {
            AuthFlowCoroutine(appK, this@loadResource8).suspend()
        }
        loadState = 3
        // Without a result nothing further is published, so observers stay on loading.
        if (bookingsAppInfo.hasResult) {
            appListLiveData.update(Resource.success(bookingsAppInfo, properties))
        }
    } catch (e: ApiException) {
        appListLiveData.update(Resource.error(e, properties))
    }
}
