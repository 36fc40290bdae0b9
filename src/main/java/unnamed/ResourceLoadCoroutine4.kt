/*
 * Runs resource.load() through executeAsync, which is given errorLiveData, and posts a success
 * Resource with the properties only when the result is true; null or false posts nothing.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

private suspend fun AppListViewModel3.loadResource(
    context: Context,
    properties: AsyncProperties,
    resource: AppDetails
) {
    val result = executeAsync(context, properties, errorLiveData) { resource.load() } as Boolean?

    if (result != null && result) {
        errorLiveData.post(Resource.success(result, properties))
    }
}
