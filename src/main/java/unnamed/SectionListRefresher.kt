/*
 * Reloads the section list for an app, passing in the current network availability and a fixed
 * true flag. The safe variant runs the reload on the default dispatcher and logs any exception
 * instead of throwing it.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.ZCBaseUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshSectionList(viewModel: SectionListViewModel, appDetails: AppDetails) {
    // reload sections
    AppHelper.loadSectionList(viewModel.getApplication<Application>(), appDetails, ZCBaseUtil.isNetworkAvailable(viewModel.getApplication<Application>()), true)
}

suspend fun refreshSectionListSafely(viewModel: SectionListViewModel, appDetails: AppDetails) {
    try {
        // run on background
        withContext(Dispatchers.Default) {
            refreshSectionList(viewModel, appDetails)
        }
    } catch (e: Exception) {
        // Errors are logged, not rethrown, so the caller carries on normally.
        logError("Error while refreshing section list: ", e.message, "SectionList View Model")
    }
}
