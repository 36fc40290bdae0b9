/*
 * Fetches comments for the model's record conversation and reports the outcome as a view-model
 * event, recording on success whether this was a previous-page load and setting caller-chosen
 * loading flags on an API failure.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun CommentsViewModel.loadRecords(
    loadType: CommentLoadType,
    request: CommentItem,
    viewModel: CommentQuery,
    extras: AsyncProperties,
    index: BooleanRef,
    fetchType: Boolean,
    isAllowed: Boolean
) {
    val eventChannel = nextEvents
    try {
        val result = ApiCalls.fetchComments(
            getZcReport(),
            zcRecord,
            zcConversation,
            request,
            viewModel
        )
        eventChannel.l(ViewModelEvent(Resource.success(GenericItem(request, result, loadType), extras)))
        // This is written only after a successful fetch, so the caller's flag keeps its value on
        // error.
        index.element = loadType == CommentLoadType.PREVIOUS
    } catch (e: ApiException) {
        eventChannel.l(ViewModelEvent(Resource.error(e, extras)))
        // The two flags are independent, so one failure may set both.
        if (fetchType) nextLoadingState.value = true
        if (isAllowed) prevLoadingState.value = true
    }
}
