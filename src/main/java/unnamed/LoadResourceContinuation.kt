/*
 * Loads one resource through the view model's fetch function and posts a success Resource to the
 * live data. The request id stays in collectedItems while the load runs.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadResourceContinuation(
    private val owner: ResourceViewModel,
    private val request: ResourceRequest,
    private val properties: AsyncProperties,
    private val liveData: EventLiveData<Resource<*>>
) {
    suspend fun run() {
        // The request stays marked as in progress while it is being loaded
        owner.collectedItems.add(request.id)
        val result = executeAsync(
            owner.getApplication(),
            properties,
            liveData
        ) { (owner.getFetchResourceFunction()!!).invoke(request, it) }
        owner.collectedItems.remove(request.id)
        // A null result posts nothing.
        if (result != null) {
            liveData.postValue(Resource.success(result, properties))
        }
    }
}
