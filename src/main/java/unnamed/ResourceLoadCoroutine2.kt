/*
 * Runs one load for a ChoiceViewModel as a suspend block. It first builds a loading Resource for
 * the properties, then either fails with an ApiException when no choice is selected or runs
 * SearchResultsLoader2 with the same arguments.
 */
package unnamed

import android.content.Context
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

class ResourceLoadCoroutine2(private val viewModel:ChoiceViewModel, private val context: Context, private val properties: AsyncProperties): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope:CoroutineScope){
        with(viewModel){
            resultLiveData.l(Resource.loading(properties))
            try {
                selectedChoice?:throw ApiException(CreatorApiClient.getResourceBundle().getString("an_error_has_occured")!!)
                // the actual loading runs on the IO dispatcher
                withContext(Dispatchers.IO, SearchResultsLoader2(viewModel,context,properties))
            } catch (ae: ApiException) {
                // A caught ApiException becomes an error Resource only if the job is not
                // cancelled; other exceptions are not caught here.
                if (!coroutineScope.coroutineContext.job.isCancelled) {
                    resultLiveData.l(Resource.error(ae,properties))
                }
            }
        }
    }

}
