/*
 * Posts a loading resource to the file picker view model, then runs FilePreviewBlock on
 * Dispatchers.IO through withContext and finishes with Unit. label is 0 when the coroutine starts
 * and 1 when it resumes after the IO block. create ignores its value argument and copies the view
 * model, properties and activity into a fresh instance.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FetchMultiFileCoroutine(
    completion: Continuation<*>?,
    val viewModel: FilePickerViewModel,
    val properties: AsyncProperties,
    val activity: MultiFilePreviewActivity
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> = FetchMultiFileCoroutine(
        completion,
        viewModel,
        properties,
        activity
    )

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = (create(
        p1 as CoroutineScope,
        p2 as Continuation<*>
    ) as FetchMultiFileCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                viewModel.resourceLiveData.update(
                    Resource.loading(properties)
                )
                // Set before withContext so a resume enters the branch that only checks the
                // result.
                label = 1
                if (BuildersKt.withContext(
                        Dispatchers.IO,
                        FilePreviewBlock(
                            completion = null,
                            viewModel = viewModel,
                            properties = properties,
                            filePreviewActivity = activity
                        ),
                        this
                    ) === COROUTINE_SUSPENDED
                ) return COROUTINE_SUSPENDED
            }

            // A failure from FilePreviewBlock is rethrown from here to this coroutine's caller.
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
