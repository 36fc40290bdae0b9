/*
 * Marks the holder's resource as loading, then hands the work to a load task through the async
 * helper, passing no state object.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class LoadResourceCoroutine5(val viewModel: ResourceHolder2, val properties: AsyncProperties) {
    suspend fun invokeSuspend() {
        // Loading is set before the call, so observers see it while the task runs.
        this.viewModel.resourceState.setValue(Resource.loading(this.properties))
        executeAsync<Any>(
            this.viewModel.application,
            this.properties,
            null,
            ResourceLoadTask(this.viewModel, this.properties, null)
        )
    }
}
