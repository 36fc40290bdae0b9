/*
 * Runs one report event off the main thread and reports its progress through the view model's
 * reportEvents. run posts a loading resource, then performs the event with EventPerformer on the
 * IO dispatcher using the current report. It then posts success with the result or, for an
 * ApiException, an error. All three resources carry the same AsyncProperties, and other exceptions
 * propagate without an error event.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReportLoadCoroutine(
    val viewModel: SessionViewModel, val initStipends: AsyncProperties, val type2: EventType, val refreshDashboard: TransitionRequest,
    val refreshInBackground: Boolean
) {

    suspend fun run() {
        val events = viewModel.reportEvents
        events.postValue(
            ViewModelEvent(
                Resource.loading(
                    initStipends
                )
            )
        )
        // The report is read once, before the switch to IO, and may be null.
        val report = viewModel.getReport() as ReportView?
        try {
            val eventResult = withContext(Dispatchers.IO) {
                EventPerformer.performEvent(
                    type2,
                    refreshDashboard,
                    report,
                    viewModel,
                    refreshInBackground
                )
            }
            events.postValue(ViewModelEvent(Resource.success(eventResult, initStipends)))
        } catch (e: ApiException) {
            events.postValue(ViewModelEvent(Resource.error(e, initStipends)))
        }
    }
}
