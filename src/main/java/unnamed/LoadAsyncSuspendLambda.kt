/*
 * Publishes a loading event on the view model's deleteEvent, then runs a DeleteItemWork for the
 * given item through executeAsync. The work gets the application and the same properties.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

internal suspend fun loadAsync(
    viewModel: DeleteItemViewModel,
    state: Item4,
    properties: AsyncProperties,
) {
    viewModel.deleteEvent.publish(
        ViewModelEvent(Resource.loading<Nothing>(properties)),
    )
    val application = viewModel.getApplication<Application>()
    val deleteWork = DeleteItemWork(null, viewModel, state, properties)
    executeAsync(application, properties, null, deleteWork)
}
