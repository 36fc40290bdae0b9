/*
 * Reports a loading state, waits timeMillis, then creates a choice load task on the IO dispatcher,
 * stores it on the view model and runs it with props.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.delayedLoad(viewModel: ChoiceViewModel, props: AsyncProperties, timeMillis: Long, context: Context) {
    val resultState = viewModel.resultState
    resultState.l(Resource.loading(props))
    try {
        delay(timeMillis)
        withContext(Dispatchers.IO) {
            viewModel.choiceTask = ChoiceViewModel.ChoiceLoadTask(null, viewModel, context)
            viewModel.choiceTask!!.execute(props)
        }
    } catch (e: ApiException) {
        // An ApiException becomes an error state, unless the job was cancelled in the meantime.
        if (!this.coroutineContext.job.isCancelled) {
            resultState.l(Resource.error(e, props))
        }
    }
}
