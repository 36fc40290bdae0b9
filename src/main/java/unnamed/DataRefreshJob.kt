/*
 * Refreshes a form record through the report view model, sending a loading event and then a
 * success or error event on the model's event channel.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun FormRecord.refreshData(
    viewModel: ReportViewModel,
    request: Report,
    reason: AsyncProperties
) {
    val eventChannel = viewModel.eventChannel
    eventChannel.l(ViewModelEvent(Resource.loading(reason)))
    try {
        val application = viewModel.getApplication<Application>()
        // Success is sent only if this call returns; an ApiException leads to the error event
        // instead, and other exceptions reach the caller.
        executeAsync(application, reason, null, RecordActionBlock(this, viewModel, request, null, 6))
        eventChannel.l(ViewModelEvent(Resource.success(this, reason)))
    } catch (e: ApiException) {
        e.printStackTrace()
        eventChannel.l(ViewModelEvent(Resource.error(e, reason)))
    }
}
