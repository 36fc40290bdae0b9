/*
 * Refreshes a related-records list screen by starting an async load on its view model, with the
 * loading indicator hidden and the network error layout set. Unless the activity is finishing, it
 * then sends event 14001 and copies the view model's records into the adapter. Finally it
 * refreshes the load-more view and the list.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity

class RelatedRecordsRefreshContinuation(
    private val activity: RelatedRecordsListActivity
) {

    suspend fun run() {
        val viewModel = activity.viewModel

        val properties = AsyncProperties(viewModel)
        properties.showLoading = false
        properties.errorLayoutId = R.id.networkerrorlayout

        val block = SuspendBlockRunner(activity, null, 6)
        executeAsync(activity, properties, null, block)

        if (activity.isFinishing) return

        CreatorApiClient.sendEvent(14001)

        val adapter = activity.adapter

        val currentViewModel = activity.viewModel

        val recordData = currentViewModel.recordData
        val recordsList = recordData.records

        val items = adapter.items
        // A null records list leaves the adapter's current items unchanged, though the load-more
        // view and adapter are still refreshed.
        if (recordsList != null) {
            items.clear()
            items.addAll(recordsList)
        }

        activity.updateLoadMoreView()

        activity.adapter.notifyDataSetChanged()
    }
}
