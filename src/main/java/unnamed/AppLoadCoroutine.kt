package unnamed

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the app's info (its sections, theme and features) through the framework for the app's
 * splash, which follows [AppViewModel.appState]: loading first, then the app info or the error.
 * The info is asked of the server; the repository falls back to its cached copy when the network
 * is unavailable.
 */
suspend fun AppViewModel.loadApp(asyncProperties: AsyncProperties) {
    appState.value = Resource.loading(asyncProperties)
    try {
        val appInfo = withContext(Dispatchers.IO) {
            ZOHOCreator.appInfoRepository.getAppInfoAndSetToZCApp(getZcApp(), false)
        }
        appState.value = Resource.success(appInfo, asyncProperties)
    } catch (e: ZCException) {
        appState.value = Resource.error(e, asyncProperties)
    }
}
