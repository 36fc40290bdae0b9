/*
 * Loads a report through the BulkEditRequest and publishes the outcome to the view model's
 * reportLiveData as a success or error Resource carrying the given properties.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

class ReportFetchJob(private val loader: BulkEditRequest, private val viewModel: ReportListViewModel, private val isSwipeRefresh: Boolean, private val properties: AsyncProperties) {

    suspend fun run() {
        val s = viewModel
        val reportEvents = s.reportLiveData
        try {
            val result = loader.loadReport(isSwipeRefresh, s.componentRequest)
            reportEvents.publish(ViewModelEvent(Resource.success(result, properties)))
        } catch (e: ApiException) {
            reportEvents.publish(ViewModelEvent(Resource.error(e, properties)))
        }
    }

}
