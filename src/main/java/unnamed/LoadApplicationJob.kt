/*
 * Posts a loading event, runs LoadApplicationTask through executeAsync and posts the resulting
 * RecordSet as a success on applicationLiveData.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun loadApplication(
    viewModel: FormEditor,
    asyncProperties: AsyncProperties,
    recordsLoader: ReportRecordsLoader?,
    forceRefresh: Boolean
) {
    val result = viewModel.applicationLiveData
    result.post(ViewModelEvent(Resource.loading(asyncProperties)))
    val application = viewModel.getApplication<Application>()
    // A non-RecordSet result throws ClassCastException; a null result posts nothing more, leaving
    // loading as the last event.
    val response = executeAsync(
        application,
        asyncProperties,
        null,
        LoadApplicationTask(null, viewModel, recordsLoader, asyncProperties, forceRefresh)
    ) as RecordSet?
    if (response != null) {
        result.post(ViewModelEvent(Resource.success(response, asyncProperties)))
    }
}
