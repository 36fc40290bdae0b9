/*
 * Runs FetchResourceTask through executeAsync with the owner's context and result LiveData; a
 * non-null result is wrapped as a success with the same properties, and null returns early.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

class AppResourceLoader(val owner: ComponentViewModel, val properties: AsyncProperties, val request: RecordRequest, val app: AppDetails, val appName: String, val appId: String) {
    suspend fun invokeSuspend() {
        val result = executeAsync(
            owner.appContext, properties, owner.resultLiveData, FetchResourceTask(owner, request, app, appName, appId, null, 6)
        ) ?: return
        owner.resultLiveData.l(Resource.Companion.success(result, properties))
    }
}
