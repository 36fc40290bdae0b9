/*
 * Posts a loading event to pendingLoads, then runs LoadActionLambda on the cn4.c context with the
 * request, items, refresh flag and callback. It then posts a success event carrying the returned
 * value, or an error event if ApiException is thrown.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.withContext

class LoadDataCoroutine(
    private val repository: SessionViewModel,
    private val properties: AsyncProperties,
    private val request: ActionInfo,
    private val items: ArrayList<Any?>,
    private val forceRefresh: Boolean,
    private val config: FieldCallback,
) {
    suspend fun run() {
        repository.pendingLoads.l(
            ViewModelEvent(Resource.loading(properties))
        )
        // Only ApiException is caught, so any other exception leaves loading as the last posted
        // event and propagates to the caller.
        try {
            val value = withContext(
                cn4.c,
                LoadActionLambda(
                    repository,
                    request,
                    items,
                    forceRefresh,
                    config,
                    null,
                    6
                )
            )
            repository.pendingLoads.l(
                ViewModelEvent(Resource.success(value, properties))
            )
        } catch (e: ApiException) {
            repository.pendingLoads.l(
                ViewModelEvent(Resource.error(e, properties))
            )
        }
    }
}
