/*
 * Runs a SectionFetchAction through executeAsync, using the view model's Application and the same
 * result channel that executeAsync receives. The action is built from the view model, callbacks,
 * message and the three flags, in that order.
 */
package unnamed

import android.app.Application

import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

class ConfirmAsyncTask(
    val context: SectionListViewModel,
    val properties: AsyncProperties,
    val resultHolder: ResultChannel,
    val flagA: Boolean,
    val flagB: Boolean,
    val flagC: Boolean,
    val message: String,
    val callbacks: FetchCallbacks
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val application = context.getApplication<Application>()
        val job = SectionFetchAction(context, null, callbacks, message, flagA, flagB, flagC)
        val finished = executeAsync(application, properties, resultHolder, job) as Boolean?
        if (finished == true) {
            // Only a true result is wrapped as a success Resource. For a false or null result,
            // this method posts nothing.
            resultHolder.setValue(Resource.Companion.success(finished, properties))
        }
    }
}
