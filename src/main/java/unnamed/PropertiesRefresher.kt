/*
 * Refreshes the lookup choices in the view model's paging state and posts a copy of them as a
 * success Resource. The errorOccurred flag gates the refresh: it is cleared when there are no
 * choices and set after every refresh. Online, later calls therefore skip the refresh until the
 * choices are empty again. Offline, the refresh always runs.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.Resource

internal class PropertiesRefresher(
    private val viewModel: LookupTaskRunner,
    private val context: Context,
    private val asyncProperties: AsyncProperties
) {
    suspend fun refresh() {
        val pagingState = viewModel.pagingState

        if (pagingState.choices.isEmpty()) {
            pagingState.errorOccurred = false
        }
        if (!viewModel.pagingState.errorOccurred || !ZCBaseUtil.isOnlineMode(context)) {
            viewModel.pagingState.refreshChoices(
                viewModel.formTemplate,
                false,
                ZCBaseUtil.isOnlineMode(context)
            )
            viewModel.pagingState.errorOccurred = true
        }
        // The result and the posted Resource come from this copy, whether or not a refresh ran.
        viewModel.result = viewModel.pagingState.copyChoices()
        viewModel.pagingState.loadingPending = false
        viewModel.resultChannel.post(
            Resource.success(viewModel.result, asyncProperties)
        )
    }
}
