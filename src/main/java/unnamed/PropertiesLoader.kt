/*
 * Posts a success resource for cached properties, but only when cached properties exist and
 * executeAsync actually runs its block.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

suspend fun ClosableViewModel.loadProperties(props: AsyncProperties) {
    var data: Any? = cachedProperties
    var updated = false
    if (data != null) {
        val ctx = getApplication<Application>()
        // The flag is set only inside the block, so propertiesResult is posted only when
        // executeAsync invoked it.
        data = executeAsync(ctx, props, propertiesResult) {
            updated = true
            data
        }
    }
    if (updated) {
        propertiesResult.postValue(Resource.success(data, props))
    }
}
