/*
 * Publishes a loading event, runs an EditorVisibilityCoroutine with the refresh flag through
 * executeAsync, then publishes success with the result or, on ApiException, an error. Every event
 * carries the same properties.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

internal suspend fun SessionViewModel.loadResource(
    properties: AsyncProperties,
    refresh: Boolean,
) {
    resourceEvent.publish(
        ViewModelEvent(Resource.loading<Nothing>(properties)),
    )
    try {
        val application = getApplication<Application>()
        val visibilityWork = EditorVisibilityCoroutine(this@loadResource, refresh, null, 0)
        // A result that isn't a RecordSet throws ClassCastException, which isn't caught here. The
        // same goes for any non-ApiException failure, so only the loading event would have been
        // published.
        val o = executeAsync(application, properties, null, visibilityWork)
        resourceEvent.publish(
            ViewModelEvent(
                Resource.success(o as RecordSet, properties),
            ),
        )
    } catch (error: ApiException) {
        resourceEvent.publish(
            ViewModelEvent(
                Resource.error(error, properties),
            ),
        )
    }
}
