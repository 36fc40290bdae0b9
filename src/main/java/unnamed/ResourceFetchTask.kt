/*
 * Emits a loading Resource on the runner's resultChannel, then runs PropertiesRefresher on the IO
 * dispatcher. An ApiException becomes an error Resource, emitted only if the scope's job is not
 * cancelled; other exceptions propagate to the caller.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

suspend fun fetchResourceTask(
    source: LookupTaskRunner,
    properties: AsyncProperties<*>,
    context: Context,
    scope: CoroutineScope
) {
    val resultChannel = source.resultChannel
    resultChannel.emit(Resource.Companion.loading(properties))
    try {
        withContext(Dispatchers.IO) {
            PropertiesRefresher(source, context, properties).invoke()
        }
    } catch (e: ApiException) {
        if (!scope.coroutineContext.job.isCancelled) {
            resultChannel.emit(Resource.Companion.error(e, properties))
        }
    }
}
