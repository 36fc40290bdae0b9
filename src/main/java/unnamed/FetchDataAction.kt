/*
 * Posts a loading event, then runs the prefill use case inside withContext(Dispatchers2.IO) and
 * posts its result as a success event. If the use case throws ApiException, an error event is
 * posted instead. All events go to the same sideEffects channel with the same asyncProperties.
 */
package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource

internal suspend fun fetchDataAction(
    repository: SearchViewModel2,
    asyncProperties: AsyncProperties,
    searchFields: ActionInfo,
    variables: ArrayList<*>,
    fetchPreFilledData: Boolean,
    recordForPrefillData: FieldCallback,
    recordToEdit: MapReportData?
) {
    // This is posted before the try block, so it precedes the success or error event.
    repository.sideEffects.post(ViewModelEvent(Resource.loading(asyncProperties)))
    try {
        val prefillData =
            withContext(Dispatchers2.IO) {
                repository.fetchAndPreFillDataUseCase(
                    searchFields,
                    variables,
                    fetchPreFilledData,
                    recordForPrefillData,
                    recordToEdit
                )
            }
        repository.sideEffects.post(ViewModelEvent(Resource.success(prefillData, asyncProperties)))
    } catch (e: ApiException) {
        repository.sideEffects.post(ViewModelEvent(Resource.error(e, asyncProperties)))
    }
}
