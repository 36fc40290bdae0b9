/*
 * Posts a comment or reply for the view model's current report and record, then feeds the outcome
 * into the view model's observable state. On success the comment is added to the conversation,
 * selected, and published through errorEvents as a success resource wrapping ParentedComment. A
 * null reply or an ApiException is published there as an error resource instead. Every path clears
 * isLoadingState.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

class AddCommentAction(
    private val viewModel: CommentsViewModel,
    private val parentKey: RecordKey?,
    private val action: CommentAction,
    private val properties: AsyncProperties
) {
    suspend fun run() {
        try {
            val report = viewModel.getZcReport()
            val record = viewModel.zcRecord
            // A top-level comment has no parent key, so -1 is sent as the parent id.
            val parentId = parentKey?.id ?: -1L
            val comment = ApiCalls.postComment(report, record, action, parentId)
            if (comment != null) {
                val newId = comment.id
                viewModel.zcConversation.addComment(comment, parentKey)
                viewModel.selectedId.value = newId
                // Only replies queue their new id; a top-level comment offers null.
                viewModel.pendingId.offer(newId.takeIf { parentKey != null })
                viewModel.errorEvents.value = ViewModelEvent<Resource<ParentedComment>>(
                    Resource.success(ParentedComment(parentKey, comment), properties)
                )
                viewModel.isLoadingState.value = false
                viewModel.syncCommentCount()
                viewModel.selectedComment.value = null
                viewModel.pageCount.value += 1
                // totalCount grows only for top-level comments, while pageCount above grows for
                // replies too.
                if (parentKey == null) {
                    viewModel.totalCount.value += 1
                }
            } else {
                // A null reply from the server is reported with the localized generic error
                // message.
                val errorMsg = AppContext.getResourceBundle().getString("an_error_has_occured")
                viewModel.errorEvents.value = ViewModelEvent<Resource<ParentedComment>>(
                    Resource.error(ApiException(errorMsg, null, 5, 12), properties)
                )
                viewModel.isLoadingState.value = false
            }
        } catch (e: ApiException) {
            viewModel.errorEvents.value = ViewModelEvent<Resource<ParentedComment>>(
                Resource.error(e, properties)
            )
            viewModel.isLoadingState.value = false
        }
    }
}
