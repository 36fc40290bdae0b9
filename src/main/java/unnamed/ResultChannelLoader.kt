/*
 * Posts a comment item through the view model: it first sends a loading event for the item on the
 * event channel, then runs a PostCommentCoroutine with executeAsyncLoader in the view model's
 * application. The routine returns unit once the loader finishes; label 0 marks the start and 1 a
 * resume after the loader suspended, while any other label throws.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsyncLoader

class ResultChannelLoader( val viewModel: CommentsViewModel,
                                           val item: CommentItem,
                                           val properties: AsyncProperties,
                                           completion: Continuation2? ) : ArityContinuation(2, completion), BinaryFunction {
    var label = 0

    override fun create(value: Any?, completion: Continuation2): Continuation2 {
        return ResultChannelLoader(viewModel, item, properties, completion)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope2, completion as Continuation2) as ResultChannelLoader).invokeSuspend(UnitValue.INSTANCE)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultUtils.throwOnFailure(result)

                // Show progress
                viewModel.eventChannel.emit(
                    ViewModelEvent(LabelEntry(item, Resource.loading(properties)))
                )

                val application = viewModel.getApplication<Application>()
                // The post routine is created without a completion and handed to the loader, which
                // runs it with the given properties.
                val unsafeLoop = PostCommentCoroutine(viewModel, item, properties, null)

                // label is set before the call so a suspended loader resumes in branch 1, where
                // only failure is checked before unit is returned.
                label = 1
                if (executeAsyncLoader(
                        application,
                        properties,
                        null,
                        unsafeLoop,
                        this
                    ) === CoroutineState.COROUTINE_SUSPENDED
                ) {
                    return CoroutineState.COROUTINE_SUSPENDED
                }
            }
            1 -> ResultUtils.throwOnFailure(result)
            else -> {
                ErrorUtils.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }
}
