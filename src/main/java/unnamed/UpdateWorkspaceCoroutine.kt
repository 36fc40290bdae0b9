/*
 * Flips an item's status in the cache index for the view model's workspace, then posts the outcome
 * as a view-model event.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

internal suspend fun updateWorkspaceCoroutine(state: Item4, viewModel: DeleteItemViewModel, properties: AsyncProperties) {
    try {
        // Any status other than 1 becomes 1, e.g. 1→0, 0→1, 2→1.
        val newStatus = if (state.status == 1) 0 else 1

        val cacheIndex = CreatorApiClient.apiClientHolder.getCacheIndex()
        val workspace = viewModel.workspace
        val isSuccess = cacheIndex.updateStatus(workspace.id, state.id, newStatus)

        // The local status and its flow change only when the cache reports success, but a success
        // event is posted either way.
        if (isSuccess) {
            state.status = newStatus
            state.statusFlow.updateState(null, newStatus)
        }

        viewModel.events.postEvent(ViewModelEvent(Resource.success(StateUpdateAction(state, 2), properties)))
    } catch (e: ApiException) {
        viewModel.events.postEvent(ViewModelEvent(Resource.error(e, properties)))
    }
}
