/*
 * Loads components through executeAsync with a fresh Counter. When the worker yields a list, the
 * list is published as a success resource and the counter's count is pushed to componentsLiveData.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadComponentsAction(
    private val viewModel: OfflineDataViewModel,
    private val properties: AsyncProperties
) {
    suspend fun run() {
        val counter = Counter()
        // A null result leaves both live data values unchanged.
        val resultList = viewModel.application.executeAsync(
            properties,
            viewModel.resourceLiveData,
            AsyncWorker(viewModel, counter, null, 3)
        ) as List<MetaComponent>?
        resultList?.let { list ->
            viewModel.resourceLiveData.value = Resource.success(list, properties)
            viewModel.componentsLiveData.value = counter.count
        }
    }
}
