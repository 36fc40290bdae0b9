/*
 * Runs a search for the trimmed query through executeAsync, which is given pendingEvents. On a
 * usable result it replaces the contents of eventFlow with the items found. An empty query also
 * keeps those results as item history, and then the busy flag is cleared and a success resource is
 * posted.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync

class SearchResultsLoader(
    private val owner: ListSearchViewModel,
    private val properties: AsyncProperties
) {
    suspend fun run() {
        val viewModel = owner
        val itemList = viewModel.eventFlow
        val liveData = viewModel.pendingEvents
        var loadedItems: Any? = null
        // Trimming makes a whitespace-only query count as empty, so its results become the
        // history.
        val query = (viewModel.searchQuery.value as String).trim()
        val application = viewModel.getApplication<Application>()
        val result = executeAsync(
            application,
            properties,
            liveData
        ) {
            loadedItems = viewModel.searchItems(query)
        }
        // Nothing here changes when executeAsync returns null or the search produced no list.
        if (result as Boolean? != null && loadedItems != null) {
            itemList.clear()
            itemList.addAll(loadedItems as Collection<Any?>)
            if (query.isEmpty()) {
                // toMutableList stores a separate copy, so later edits to eventFlow do not change
                // the history.
                viewModel.itemHistory = (loadedItems as Collection<Any?>).toMutableList()
            }
            val busyState = viewModel.isBusy
            val done = true
            busyState.value = false
            liveData.setValue(Resource.success(done, properties))
        }
    }
}
