/*
 * Publishes a loading state, refreshes the section on the IO dispatcher, and turns an ApiException
 * into an error resource; exceptions of any other type propagate to the caller unreported.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

suspend fun LookupTaskRunner.runCancellableResource(context : AsyncProperties, holder : CoroutineScope){
    resultLiveData.update(Resource.loading(context))
    try {
        withContext(Dispatchers.IO) {
            // Success publishes nothing in this function.
            refreshSection(context)
        }
    } catch(e: ApiException) {
        // errors are only reported while the calling scope is still active
        if(!holder.coroutineContext.job.isCancelled){
           resultLiveData.update(
                Resource.error(
                    e,
                    context
                )
            )
        }
    }
}
