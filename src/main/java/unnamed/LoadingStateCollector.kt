/*
 * Posts a loading state to the view model, then runs the item-loading coroutine on the background
 * dispatcher with the context and properties.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource

suspend fun collectLoadingState(viewModel: ItemListViewModel, context: Context, properties: AsyncProperties) {
    viewModel.resourceLiveData.post(Resource.loading(properties))
    CoroutineLauncher.runWithContext(
        BackgroundDispatcher.INSTANCE,
        LoadItemsCoroutine(null, viewModel, context, properties)
    )
}
