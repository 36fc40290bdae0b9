/*
 * Deletes one item through the item service and reports the outcome on the view model. When the
 * service reports success, the item is dropped from the posted item list. The delete result event
 * is posted in both cases, and an ApiException posts an error event instead.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

internal suspend fun deleteItemAction(
    viewModel: DeleteItemViewModel,
    itemToDelete: Item4,
    asyncProperties: AsyncProperties
) {
    try {
        
        val mDeleteItem = CreatorApiClient.apiClientHolder.itemService()
        
        val workspaceId = viewModel.workspace.id
        val itemId = itemToDelete.id
        
        val success = mDeleteItem.deleteItem(workspaceId, itemId)
        if (success) {
            // toMutableList builds a new list, so the list currently held is not changed before
            // the new one is posted.
            var newPageItems = viewModel.items.current()?.data?.toMutableList()
            newPageItems?.remove(itemToDelete)
            
            // If there is no current list, an empty list is posted.
            viewModel.items.post((Resource.success(newPageItems ?: emptyList(), asyncProperties)))
        }
        // This is also reached when deleteItem returns false.
        viewModel.deleteResult.post((ViewModelEvent(Resource.success((ItemRemovalResult(itemToDelete, 1)), asyncProperties))))
    } catch (e: ApiException) {
        viewModel.deleteResult.post(ViewModelEvent(Resource.error(e, asyncProperties)))
    }
}
