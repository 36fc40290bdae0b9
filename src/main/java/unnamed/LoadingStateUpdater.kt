/*
 * Marks a comment page load as in progress, runs the records loader through executeAsync, then
 * clears the loading state. Before the load it posts a loading event, raises the next-loading and
 * no-next flags when asked, and adds the comment's id to the set of loading comments. The loader
 * shares hasNoNextComments, which is read only after executeAsync returns and decides how the
 * no-next flag and the comment's loading mark are cleared.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun loadingStateUpdater(
    coroutineScope: CommentsViewModel,
    asyncProperties: AsyncProperties,
    shouldCallLoadRecords: Boolean,
    shouldUpdateHasNoNext: Boolean,
    comment: CommentItem?,
    commentLoadType: CommentLoadType,
    loadRequest: LoadRequest
) {
    val uiStateSource = coroutineScope.uiStateSource
    val noCommentsFlow = coroutineScope.hasNoNextState
    val isNextLoadLiveData = coroutineScope.isNextLoadingState
    val nextEvents = coroutineScope.nextEvents

    nextEvents.post(ViewModelEvent(Resource.loading(asyncProperties)))
    if (shouldCallLoadRecords) {
        isNextLoadLiveData.value = true
    }
    if (shouldUpdateHasNoNext) {
        noCommentsFlow.value = true
    }
    if (comment != null) {
        val loadingComments = uiStateSource.value
        // A new set with the id added is assigned, not an in-place change, so observers of the
        // state see an update.
        uiStateSource.value = SetUtils.withElement(loadingComments, comment.id)
    }

    val hasNoNextComments = BooleanFlag(0)
    executeAsync(
        coroutineScope.application,
        asyncProperties,
        null,
        RecordsLoader(
            coroutineScope,
            comment,
            loadRequest,
            commentLoadType,
            asyncProperties,
            hasNoNextComments,
            shouldCallLoadRecords,
            shouldUpdateHasNoNext,
            null
        )
    )

    if (shouldCallLoadRecords) {
        isNextLoadLiveData.value = false
    }

    // The no-next flag raised earlier stays true when the loader set hasNoNextComments; otherwise
    // it is reset.
    if (!hasNoNextComments.value && shouldUpdateHasNoNext) {
        noCommentsFlow.value = false
    }

    // For a PREVIOUS load that found no more comments, the comment's id stays in the loading set.
    if (comment != null && !(commentLoadType == CommentLoadType.PREVIOUS && hasNoNextComments.value)) {
        val loadingComments = uiStateSource.value
        uiStateSource.value = SetUtils.withoutElement(loadingComments, comment.id)
    }
}
