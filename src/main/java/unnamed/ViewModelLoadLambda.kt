/*
 * Builds a coroutine body that runs the view model's load through executeAsync and takes the
 * loaded data from a callback. It sets up a session only if that callback ran.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import kotlinx.coroutines.CoroutineScope

// Loads the view model's data; once data arrives, starts a session for it and posts the resulting event
internal fun viewModelLoadLambda(
    viewModel: DataViewModel,
    properties: AsyncProperties,
    isRefresh: Boolean,
    loadParams: LoadParams
): suspend CoroutineScope.() -> Unit = {
    var loaded: LoadedData? = null
    val event = executeAsync(viewModel.getApplication(), properties, viewModel.eventData) {
        // The callback records the data in a local variable, and the code below reads it after
        // executeAsync returns.
        viewModel.loadData(isRefresh, loadParams) { loaded = it }
    } as ViewModelEvent?
    val data = loaded
    if (data != null) {
        // The session is tied to viewModelScope and forwards its updates before being stored; the
        // event is posted even when it is null.
        val session = DataSession(viewModel.viewModelScope, data)
        session.updates.subscribe { viewModel.onSessionUpdate(it) }
        viewModel.loadedData = data
        viewModel.dataSession = session
        viewModel.eventData.post(Resource.create(event, properties))
    }
}
