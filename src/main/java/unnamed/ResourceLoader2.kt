/*
 * Saves a comment through ApiCalls and reports the outcome as a ViewModelEvent on
 * viewModel.helpLiveData. On success it updates the comment store and posts a CommentChange
 * holding the old and new keys. A null result or an ApiException is posted as an error.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

class ResourceLoader2 (private val viewModel: CommentsViewModel, private val action: CommentAction, private val prevComment: RecordKey?, private val hideLoader: AsyncProperties) {

    suspend fun load() {
        try {
            // prevComment's id is passed when editing an existing comment, and -1L when there is
            // none.
            val comment = ApiCalls.instance.saveComment(viewModel.getApp(), viewModel.getComponent(), action, if (prevComment != null) prevComment.id else -1L) as RecordKey?
            if (comment != null) {
                val oldComm = prevComment
                viewModel.getCommentStore().update(comment, oldComm)
                // LiveData.setValue must be called on the main thread, so load has to run there.
                viewModel.helpLiveData.setValue(ViewModelEvent(Resource.success(CommentChange(oldComm, comment), hideLoader)))
                return
            }
            // A null save result becomes a generic error built from the "an_error_has_occured"
            // string.
            val apiException = ApiException(AppStrings.getProvider().getString("an_error_has_occured")!!, null, 5, 12)
            viewModel.helpLiveData.setValue(ViewModelEvent(Resource.error(apiException, hideLoader)))
        } catch (e: ApiException) {
            viewModel.helpLiveData.setValue(ViewModelEvent(Resource.error(e, hideLoader)))
        }
    }

}
