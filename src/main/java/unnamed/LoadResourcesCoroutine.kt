/*
 * Appends the files from loadSelectedFiles to the list already held in resourceLiveData, or to a
 * new list when there is none, and passes it on as a success Resource. Any Exception is turned
 * into an INTERNAL_ERROR ApiException error Resource instead.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

suspend fun FilePickerViewModel.loadResources(context: Context, asyncProperties: AsyncProperties) {
    val resourcesData = resourceLiveData
    try {
        // An existing list is added to in place, not copied.
        val resourcesList = resourcesData.d()?.data ?: ArrayList()
        resourcesList.addAll(loadSelectedFiles(context))
        resourcesData.l(Resource.success(resourcesList, asyncProperties))
    } catch (e: Exception) {
        e.printStackTrace()
        resourcesData.l(Resource.error(ApiException(ErrorCode.INTERNAL_ERROR.toString(), e), asyncProperties))
    }
}
