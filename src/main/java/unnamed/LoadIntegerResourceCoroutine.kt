package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadIntegerResourceCoroutine(
    val viewModel: DataLoadViewModel,
    val properties: AsyncProperties
) {
    suspend fun invokeSuspend() {
        val result = executeAsync<Int>(
            viewModel.application,
            properties,
            viewModel.resourceState,
            BackgroundTaskContinuation(2, null, 16)
        )
        // A null result leaves resourceState untouched. Only a value becomes success, tagged with
        // the same properties.
        if (result != null) {
            viewModel.resourceState.setValue(Resource.success(result, properties))
        }
    }
}
