/*
 * Deletes a comment through ApiCalls and reports the outcome on successEvents as an event pairing
 * the comment with its Resource.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import java.util.Objects

internal suspend fun CommentsViewModel.postCommentCoroutine(
    commentInput: CommentItem,
    properties: AsyncProperties
) {
    val resultBundle = successEvents
    try {
        val result = ApiCalls.deleteComment(zcReport, zcRecord, commentInput)
        // On success the comment is removed from the local conversation before the event fires,
        // and then the count is synced; a false result yields a localized generic error.
        if (result) {
            zcConversation.removeComment(commentInput)
            resultBundle.value = ViewModelEvent(Pair(commentInput, Resource.success(true, properties)))
            syncCommentCount()
            return
        }
        resultBundle.value = ViewModelEvent(Pair(commentInput, Resource.error(ApiException(
            Objects.requireNonNull(CreatorApiClient.getResourceBundle().getString("an_error_has_occured")), null, 5, 12), properties)))
    } catch (e: ApiException) {
        resultBundle.value = ViewModelEvent(Pair(commentInput, Resource.error(e, properties)))
    }
}
