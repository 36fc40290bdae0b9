/*
 * Starts loading application properties: it posts a loading event on errorLiveData, then hands an
 * ApplicationGetTask for the relative URL to executeAsync.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun ZCViewModel.loadProperties(
    applicationProperties: AsyncProperties,
    relativeURL: String
) {
    errorLiveData.value = ViewModelEvent(Resource.loading(applicationProperties))

    val application = getApplication<Application>()

    val applicationGetTask = ApplicationGetTask(this, null, applicationProperties, relativeURL)

    // No success or error event is posted here.
    application.executeAsync(
        applicationProperties,
        null,
        applicationGetTask
    )
}
