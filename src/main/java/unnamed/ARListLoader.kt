package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that loads an AR list through the view model's helper.
 *
 * Posts either the loaded list or an error result to the view model's store.
 *
 * @property liveData View model holding the helper and the store
 * @property params List passed to the helper
 * @property asyncProperties Configuration for async operation execution
 */
class ARListLoader(
    private val liveData: ARViewerViewModel,
    private val params: List<String>,
    private val asyncProperties: AsyncProperties
) {

    suspend operator fun invoke(param: CoroutineScope) {
        // Only ApiException is caught, so any other failure escapes to the launching scope without
        // posting a result.
        try {
            // The view model's input data and the given parameter list are both passed to
            // loadList.
            val result = liveData.viewModelHelper.loadList(
                liveData.getInputData(),
                params
            )

            // Store successful result
            liveData.getLazyStore().postValue(Resource.success(result, asyncProperties))
        } catch (e: ApiException) {
            // Store error result
            liveData.getLazyStore().postValue(
                Resource.error(
                    ApiException(
                        liveData.application.getResources()
                            .getString(R.string.commonerror_erroroccured), e.message ?: "", 5, 8
                    ), asyncProperties
                )
            )
        }
    }
}
