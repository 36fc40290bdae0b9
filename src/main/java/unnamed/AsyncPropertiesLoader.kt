package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

/**
 * Runs an async operation through the application and posts a success result
 * when it reports `true`.
 *
 * @property liveData View model providing the application
 * @property resultLiveData Live data receiving the result
 * @property asyncProperties Configuration for async operation execution
 * @property helper Context passed to the operation's block
 */
class AsyncPropertiesLoader(
    private val liveData: SyncGate,
    private val resultLiveData: EventLiveData2<Resource<Boolean?>?>,
    private val asyncProperties: AsyncProperties,
    private val helper: DefaultContext
) {

    suspend operator fun invoke(param: CoroutineScope) {
        val application: Application = liveData.getApplication()

        // Execute the async operation
        val result = application.executeAsync(asyncProperties, resultLiveData, SessionCloseCoroutine(helper, 0))

        // Only a literal true posts success; false or null posts nothing from here.
        if (result == true) {
            // A success is posted here on top of whatever executeAsync may already have sent to
            // the same live data.
            resultLiveData.postValue(Resource.success(result, asyncProperties))
        }
    }
}
