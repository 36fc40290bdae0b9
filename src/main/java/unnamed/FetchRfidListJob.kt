/*
 * Fetches comments for the view model's current report, record and conversation and posts the
 * outcome to reportLiveData, as a success holding the record key, the summary and the request key,
 * or as an error.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

suspend fun fetchRfidList(
    viewModel: ZCViewModel,
    reportName: RecordKey,
    loadRequest: LoadRequest,
    asyncProperties: AsyncProperties
) {
    try {
        val report = viewModel.getZcReport()
        val record = viewModel.getZcRecord()
        val conversation = viewModel.getZcConversation()
        val summary = ApiCalls.NINE.fetchComments(report, record, conversation, reportName, loadRequest)
        viewModel.reportLiveData.post(
            ViewModelEvent(
                Resource.success(
                    RfidListResult(reportName, summary, loadRequest.requestKey), asyncProperties
                )
            )
        )
    } catch (e: ApiException) {
        // Only ApiException becomes an error event; any other exception propagates without
        // posting.
        viewModel.reportLiveData.post(ViewModelEvent(Resource.error(e, asyncProperties)))
    }
}
