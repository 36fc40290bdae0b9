/*
 * Backs a map-based record search: it exposes state flows for a result cap of 100, the loading
 * flag, page, map mode, query text and selection, and passes loading and searching on to the base
 * results view model. Loading runs as a task launched in the view model scope, and a search at a
 * point first writes the query and coordinates into the current criteria.
 */
package unnamed

import android.app.Application
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.location.CustomGeocoder

class SearchViewModel2(
    application: Application,
    stateHandle: StateHandle
) : ResultsViewModel(application, stateHandle) {

    val sideEffects = ResultChannel()
    /**
     * Must be assigned before geocodeAddress runs; if it is not, the access error is caught there
     * and the call yields null.
     */
    lateinit var customGeocoder: CustomGeocoder
    val maxResults = ValueFlows.of(100)
    val maxResultsView = maxResults
    val loading = ValueFlows.of(false)
    val loadingView = loading
    val page = ValueFlows.of(0)
    val pageView = page
    val mode = ValueFlows.of(MapViewState.NONE)
    val modeView = mode
    val query = ValueFlows.of("")
    val queryFlow: ReadOnlyValueFlow = FlowAdapters.readOnly(query)
    val selection = ValueFlows.of(null)
    val initialState = LazyValue(ViewModelInitializer(this, 1))
    val searchedListHolder = LazyValue(ListInitializer(4))

    suspend fun geocodeAddress(address: String): List<*>? {
        return try {
            customGeocoder.findLocations(address) as List<*>
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun isDefaultEnabled(): Boolean = false

    override fun createRecordAdapter(layout: RecordLayout, records: List<*>, listener: RecordListener?): RecordAdapter {
        return MapRecordAdapter(layout, records, listener)
    }

    fun searchedList(): List<*> = searchedListHolder.value as List<*>

    fun loadData(properties: AsyncProperties) {
        val isOnline = ZCBaseUtil.isOnlineMode(getApplication())
        val loader = getLoader() as RecordLoader
        Coroutines.launch(ViewModelScopes.scopeOf(this), null, null, LoadDataTask(null, this, loader, properties, isOnline), 3)
    }

    fun setMode(viewState: MapViewState) {
        val state = mode
        state.updateState(null, viewState)
    }

    /**
     * Does nothing when no criteria exist yet; otherwise value becomes the query text, so 5.0 is
     * sent as "5.0".
     */
    fun searchAt(value: Double, latitude: Double, longitude: Double, properties: AsyncProperties) {
        val criteria = currentCriteria ?: return
        criteria.searchMode = 2
        criteria.updateQuery(value.toString())
        criteria.latitude = latitude
        criteria.longitude = longitude
        runSearch(criteria, ZCBaseUtil.isOnlineMode(getApplication()), properties, false, null, false)
    }

    override fun onAction(action: ViewAction) {}
}
