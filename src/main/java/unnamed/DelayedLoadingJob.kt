/*
 * Posts a loading state, waits one second, then runs the lookup coroutine on the background
 * dispatcher, turning a LoadException into an error resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

suspend fun loadLookupAfterDelay(scope: TaskScope, viewModel: LookupTaskRunner, properties: AsyncProperties) {
    val resultLiveData = viewModel.resultChannel
    resultLiveData.post(Resource.loading(properties))
    
    try {
        Delays.delay(1000L)
        val coroutine = LookupTaskCoroutine(viewModel, properties, null)
        CoroutineLauncher.runWithContext(BackgroundDispatcher.INSTANCE, coroutine)
    } catch (exception: LoadException) {
        val job = JobLookup.jobOf(scope.currentContext())
        // Errors raised once the job is cancelled are not posted.
        if (!job.isCancelled) {
            resultLiveData.post(Resource.error(exception, properties))
        }
    }
}
