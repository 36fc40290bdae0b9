/*
 * Publishes a loading state, then loads directory resources on the IO dispatcher, keeping that
 * work off the caller's thread.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FilePickerViewModel.run(appContext: Context, properties: AsyncProperties) {

    resourceLiveData.update(Resource.loading(properties))
    withContext(Dispatchers.IO) {
        loadDirectoryResources(appContext, properties)
    }
}
