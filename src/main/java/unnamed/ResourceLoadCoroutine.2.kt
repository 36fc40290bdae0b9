/*
 * Posts loading to the processor's result flow, then runs ListLoadCoroutine on Dispatchers.IO with
 * the same inputs.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class ResourceLoadCoroutine(
    private val processor: AnnotationTaskProcessor,
    private val properties: AsyncProperties,
    private val repository: LoadRepository,
    private val settings: LoadSettings,
    private val request: LoadRequest
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = processor.resultFlow
        result.post(Resource.loading(properties))
        try {
            // withContext suspends until the load finishes, so LoadException thrown inside reaches
            // the catch below.
            withContext(Dispatchers.IO) {
                ListLoadCoroutine(processor, repository, request, settings, properties).invoke(this)
            }
        } catch (e: LoadException) {
            // An error is posted only while the caller's job is not cancelled; other exception
            // types propagate uncaught.
            if (!scope.coroutineContext.job.isCancelled) {
                result.post(Resource.error(e, properties))
            }
        }
    }
}
