/*
 * Loads a boolean result for a form and report of one app and publishes its progress as Resource
 * states. Loading is posted first, then success or error.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class AppPropertiesLoader(
    private val viewModel: DraftViewModel,
    private val properties: AsyncProperties,
    private val appLinkName: String,
    private val appOwner: String,
    private val formLinkName: String,
    private val reportLinkName: String
) {
    suspend fun load() {
        val errorLiveData = viewModel.errorLiveData
        errorLiveData.post(Resource.loading(properties))
        try {
            val application = viewModel.application
            val asyncTask = PassThroughTransformer(viewModel, appLinkName, appOwner, formLinkName, reportLinkName, null, 19)
            val result = executeAsync(application, properties, null, asyncTask)
            // The result is cast to Boolean, so any other type throws here. Exceptions other than
            // ApiException propagate after the loading state has been posted.
            errorLiveData.post(Resource.success(result as Boolean, properties))
        } catch (e: ApiException) {
            errorLiveData.post(Resource.error(e, properties))
        }
    }
}
