/*
 * Loads the app list off the main thread and finishes with Unit. When the view model has an
 * appList, it posts a loading resource and runs AppListLoadBlock on Dispatchers.IO with that list.
 * label is 0 on first entry and 1 on resume after the IO block.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ListResourceLoader(
    completion: Continuation<*>?,
    val viewModel: AppListViewModel2,
    val context: Context,
    val properties: AsyncProperties
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ListResourceLoader(
            completion,
            viewModel,
            context,
            properties
        )

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation<*>) as ListResourceLoader).invokeSuspend(
        Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val model = viewModel
        // On the resume path only label 1 is valid, and it rethrows any failure from the load
        // block.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
            return Unit
        }
        ResultKt.throwOnFailure(result)
        // With no appList nothing is loaded and no loading state is posted.
        val list = model.appList ?: return Unit
        model.resourceLiveData.update(Resource.loading(properties))
        val dispatcher = Dispatchers.IO
        val loadBlock = AppListLoadBlock(
            viewModel = model,
            list = list,
            properties = properties,
            context = context,
            completion = null
        )
        // Set before withContext so a suspended call resumes into the label 1 path.
        label = 1
        if (BuildersKt.withContext(dispatcher, loadBlock, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        return Unit
    }
}
