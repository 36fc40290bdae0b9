/*
 * Loads records for a form editor: it posts a loading event, then a success event with the
 * returned records, or an error event if an ApiException is thrown.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun FormEditor.fetchData(
    request: ReportRecordsLoader,
    properties: AsyncProperties,
    flag: Boolean
) {
    val events = events
    events.value = ViewModelEvent(Resource.loading(properties))
    try {
        // The nullable cast lets a null result through, and it is posted as success.
        val result = getApplication<Application>().executeAsync(
            properties,
            null,
            SuspendTaskLambda(request, flag, this, null, 9)
        ) as RecordSet?
        events.value = ViewModelEvent(Resource.success(result, properties))
    } catch (e: ApiException) {
        events.value = ViewModelEvent(Resource.error(e, properties))
    }
}
