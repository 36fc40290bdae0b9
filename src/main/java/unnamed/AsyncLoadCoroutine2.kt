package unnamed

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.common.Resource

/**
 * Runs the host's async work for [items] and posts the outcome, or a generic
 * error when there is none, to the host's result live data.
 */
class AsyncLoadCoroutine(
    private val activity: androidx.fragment.app.t,
    private val properties: AsyncProperties,
    private val host: ReportViewer,
    private val items: ArrayList<Any?>,
) {
    suspend fun run() {
        // A null result means the async work produced no outcome, and it becomes the generic error
        // below.
        val result: Boolean? = executeAsync(
            activity,
            properties,
            host.resultLiveData,
            CaseSuspendLambda(host, items, null, 27)
        )
        if (result != null) {
            host.resultLiveData.l(Resource.success(result, properties))
        } else {
            // The error carries the localized "an_error_has_occured" text, not the failure's own
            // cause.
            host.resultLiveData.l(
                Resource.error(
                    ApiException(StringResources.getString("an_error_has_occured"), null, 5, 12),
                    properties
                )
            )
        }
    }
}
