/*
 * Runs a report load as a suspend task and publishes events for the given async properties to the
 * view model's result stream: loading first, then success or error.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class AsyncLoadTask(
    val viewModel: ReportViewModel,
    val asyncProperties: AsyncProperties,
    val refresh: Boolean
) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        val resultLiveData = viewModel.resultLiveData
        // Loading is published before the fetch starts, so observers see it before any result.
        resultLiveData.publish(ViewModelEvent(Resource.loading(asyncProperties)))
        try {
            val application = viewModel.getApplication<Application>()
            // The fetch result is cast to LoadResult. Only ToolParam failures become error events;
            // any other exception propagates to the caller.
            val result = executeAsync(
                application,
                asyncProperties,
                null,
                ReportFetchTask(viewModel, refresh, null, 1)
            ) as LoadResult
            resultLiveData.publish(ViewModelEvent(Resource.success(result, asyncProperties)))
        } catch (e: ToolParam) {
            resultLiveData.publish(ViewModelEvent(Resource.error(e, asyncProperties)))
        }
        return Unit
    }
}
