/*
 * Runs an async command for the app listing view model, passing it the resource state and a
 * handler that records the loaded components info. When a non-null event comes back, the
 * components source is updated with that info first, and then the event is published as a success
 * resource.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlin.jvm.internal.Ref

private suspend fun resourceLoadingCoroutine(
    viewModel: AppListingViewModel,
    properties: AsyncProperties,
    componentsSource: ComponentsSourceImpl,
    appDetails: AppDetails,
    info: ComponentsSourceInfo
) {
    // Set by the command handler to the info that was loaded.
    val loadedInfo = Ref.ObjectRef<ComponentsSourceInfo>()
    val application = viewModel.getApplication<Application>()
    val event = executeAsync(
        application,
        properties,
        viewModel.resourceState,
        CommandHandler(loadedInfo, appDetails, info, viewModel, null)
    ) as ViewModelEvent?
    if (event != null) {
        // The non-null assertion requires the handler to have set loadedInfo whenever it returns
        // an event.
        componentsSource.updateEntry(loadedInfo.element!!)
        // Published after the entry update, so observers see the success only once the source
        // already holds the loaded info.
        viewModel.resourceState.value = Resource.success(event, properties)
    }
}
