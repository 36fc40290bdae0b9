/*
 * Takes the list held in the loader's resource, appends the results of loadMediaList and
 * collectMediaFiles, and passes a success Resource with the combined list to resource.l; any
 * exception is passed on as an INTERNAL_ERROR Resource instead.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

class LoadItemsCoroutine(
    private val loader: AppListViewModel2,
    private val context: Context,
    private val properties: AsyncProperties
) {
    suspend fun invoke() {
        val resource = loader.resourceLiveData
        try {
            val items = resource.d() as Resource<*>?

            val list: ArrayList<Any?> = items?.data as ArrayList<Any?>? ?: ArrayList()

            list.addAll(loader.loadMediaList())
            list.addAll(loader.collectMediaFiles(context))
            resource.l(Resource.Companion.success(list, properties))

        } catch (e: Exception) {
            e.printStackTrace()
            resource.l(Resource.Companion.error(ApiException(ErrorCode.INTERNAL_ERROR.toString(), e), properties))
        }
    }
}
