/*
 * Suspend lambda that, when invoked in a coroutine scope, just runs the stored annotation request.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SuspendCallCoroutine(
    private val annotationRequest: AnnotationRequest,
    private val elementType: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        annotationRequest.execute()
    }
}
