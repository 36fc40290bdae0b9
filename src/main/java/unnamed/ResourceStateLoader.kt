/*
 * Posts a loading Resource to a store the view model creates, then runs
 * loadMoreDataUsingAsyncProperties on the given items inside executeAsync. Nothing is posted here
 * afterward, and no LiveData is passed to executeAsync.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class ResourceStateLoader(
    private val viewModel: ARViewerViewModel,
    private val asyncProperties: AsyncProperties,
    private val items: List<Any>
) {
    suspend fun load() {
        viewModel.createAsyncStore().post(Resource.loading(asyncProperties))
        executeAsync(
            viewModel.application,
            asyncProperties,
            null
        ) {
            viewModel.loadMoreDataUsingAsyncProperties(asyncProperties, items)
        }
    }
}
