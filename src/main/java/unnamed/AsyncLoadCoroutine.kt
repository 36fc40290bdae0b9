/*
 * Sends a loading event on the view model's result channel, runs loadContent inside executeAsync,
 * then sends success; an ApiException becomes an error event instead of propagating.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

private suspend fun loadAsync(
    vm: DataRepository, config: AsyncProperties, fresh: Boolean
) {
    val ch = vm.resultChannel
    ch.l(ViewModelEvent(Resource.loading(config)))
    try {
        vm.getApplication<Application>().executeAsync(config, null) {
            vm.loadContent(fresh, this)
        }
        ch.l(ViewModelEvent(Resource.success(true, config)))
    } catch (e: ApiException) {
        ch.l(ViewModelEvent(Resource.error(e, config)))
    }
}
