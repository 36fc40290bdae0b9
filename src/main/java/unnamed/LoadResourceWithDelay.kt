package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.loadResourceWithDelay(window: ResultChannel, properties: AsyncProperties) {
	// Send loading state immediately so the UI can show a loader right away
	val channel = window.resultState
	channel.update(Resource.loading(properties))
	try {
		// Waits one second after posting loading; cancellation during the wait skips the fetch.
		delay(1000)
		// Only ApiException is caught below; any other exception propagates.
		withContext(Dispatchers.Default) {
			window.loadResult(properties)
		}
	} catch (e: ApiException) {
		// Only report the error while the scope is still active
		if (!this.coroutineContext.job.isCancelled) {
			channel.update(Resource.error(e, properties))
		}
	}
}
