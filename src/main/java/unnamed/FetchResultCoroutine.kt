/*
 * Posts a loading resource, then runs the load on the main context; an ApiException posts an error
 * resource only when the scope's context is not reported cancelled.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

suspend fun fetchResultCoroutine(viewModel: ChoiceViewModel, properties: AsyncProperties, scope: CoroutineScope2) {
    val resultLiveData = viewModel.resultLiveData
    resultLiveData.l(Resource.loading(properties))
    try {
        CoroutineLauncher.x0(DefaultContext.Main, ResourceLoadContinuation2(viewModel, properties, null))
    } catch (e: ApiException) {
        val context = scope.h()
        if (!DrawableLoader.C(context).isCancelled) {
            resultLiveData.l(Resource.error(e, properties))
        }
    }
}
