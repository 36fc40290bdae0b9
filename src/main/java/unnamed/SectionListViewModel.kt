/*
 * Loads an app's sections, filters them, combines them with design info from the local database,
 * and publishes the results through event live data. Callers go through fetchSections, which needs
 * zcApp set. It fetches a QuerySource on viewModelScope and passes it through loadSections, then
 * posts success or a generic error to the live data it was given. loadSections stores
 * sectionSource, which isSectionChecked, selectSection and loadSectionAsync read, so those calls
 * only work after a successful load. The user's in-progress choice lives in pendingSelection,
 * which selectSection clears once the chosen info's entries are present.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.zoho.creator.app.ExceptionLogger
import com.zoho.creator.app.R
import com.zoho.creator.a.localstorage.impl.db.ZCDatabase
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponent
import com.zoho.creator.ui.base.appenvironment.ZCAppEnvironmentSwitchHelperForComponentProvider
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

open class SectionListViewModel(application: Application) : BaseViewModel(application), ZCAppEnvironmentSwitchHelperForComponentProvider {
    /**
     * Always true, and the only value isEnabled reports.
     */
    val isAsyncEnabled: Boolean = true

    val sectionsLiveData = EventLiveData<Resource<QuerySource<*>>>()
    val sectionSourceLiveData = EventLiveData<ComponentsSource>()
    val selectionEventLiveData = EventLiveData<Resource<ViewModelEvent<Boolean>>>()
    val refreshLiveData = EventLiveData<Boolean>()

    var sectionViewModel: SectionViewModel? = null

    var selectedPosition = 0
    var sectionState = SectionListState(
        isLoading = false, hasError = false, showHiddenSections = false, skipDefaultSelect = false
    )
    var sectionPager: ViewState? = null

    var zcApp: AppDetails? = null
    var sectionSource: ComponentsSource? = null

    var hasPendingRequest = false
    /**
     * The first value is the chosen request, read by getSelectedSection; the second, when present,
     * carries the checked flag that isSectionChecked prefers over the headers lookup.
     */
    var pendingSelection: LabelEntry<FetchRequest, PendingSelection?>? = null
    var previousSection: FetchRequest? = null
    var currentSection: FetchRequest? = null
    var currentSectionName: String? = null

    var isSyncing = false

    var appEnvironment: AppConfig? = null

    var lastQuery: String? = null
    var isRefreshing = false
    var allItemsOffline = false

    /**
     * If reading AppConfig.current throws, the error is logged and appEnvironment stays null
     * instead of failing construction.
     */
    init {
        appEnvironment = try {
            AppConfig.current
        } catch (e: Exception) {
            Log.e("SectionList View Model", e.message ?: "")
            null
        }
    }

    override fun provideSwitchHelper(): ZCAppEnvironmentSwitchHelperForComponent? {
        return EnvironmentSwitchHelper(this)
    }

    /**
     * Resolves the selected section, filters the query and builds sectionSource, which it stores
     * and posts. It returns the filtered query, not the source object. isRefresh is only recorded
     * in isRefreshing.
     */
    suspend fun loadSections(zcApp: AppDetails, query: QuerySource<*>?, selectedSection: FetchRequest?,
                             isRefresh: Boolean): QuerySource<*> {
        var selectedRequest = selectedSection
        isRefreshing = isRefresh

        // A section known only by app name and link is looked up in the loaded sources
        if (selectedSection?.type == ComponentType.UNKNOWN && selectedSection is AppDataManager) {
            val appName = selectedSection.appName
            val appLink = selectedSection.appLink
            selectedRequest = when (query) {
                is ConditionalSource -> {
                    var info: FetchRequest? = null
                    for (sourceInfo in query.source.infos) {
                        val entries = sourceInfo.entries
                        if (!entries.isNullOrEmpty()) {
                            val section =
                                SectionFinder.findSection(entries, appName, appLink)
                            if (section != null) {
                                info = section
                                break
                            }
                        }
                    }
                    info
                }

                is ListSource -> SectionFinder.findSection(query.items, appName, appLink)
                null -> null
            }

            // A lookup that still yields an UNKNOWN type is discarded, so the built source gets a
            // null sessionInfo.
            if (selectedRequest?.type == ComponentType.UNKNOWN) {
                selectedRequest = null
            }
        }

        // Everything below needs a non-null query; a null one throws here, and fetchSections
        // reports that as the generic error.
        val source = query!!
        // Every ConditionalSource counts as offline; a ListSource counts only if some item has
        // index -1, e.g. indices [0, -1, 2] give true and the scan stops at the second item.
        allItemsOffline = when (source) {
            is ConditionalSource -> true
            is ListSource -> {
                val iterator = source.items.iterator()
                var anyOffline = false
                while (iterator.hasNext()) {
                    if (iterator.next().index == -1) {
                        anyOffline = true
                        break
                    }
                }
                anyOffline
            }
        }

        when (source) {
            is ConditionalSource -> source.callback = null
            is ListSource -> {}
        }

        // Hidden or excluded components are dropped from a plain list source
        val modifiedQuery: QuerySource<*> = if (allItemsOffline) {
            source
        } else {
            when (source) {
                is ListSource -> {
                    val configItems = ArrayList(source.items)
                    var index = 0
                    while (index < configItems.size) {
                        val queryItem = configItems[index]
                        if (queryItem is ComponentItem && (queryItem.isHidden || queryItem.isExcluded)) {
                            configItems.removeAt(index)
                            // Cancels the following increment so the element shifted into the
                            // freed slot is checked. For example, with [hidden A, hidden B, C],
                            // removing A moves B to 0, index goes -1 then 0, B is removed too, and
                            // C is kept.
                            index--
                        }
                        index++
                    }
                    ListSource(configItems, source.listInfo)
                }

                is ConditionalSource -> {
                    source.callback = null
                    source
                }
            }
        }

        val database = AppContext.appStore.offlineDao.database as ZCDatabase
        SectionCache(database)
        // When no section table is found, the adapter gets an empty set instead of design infos.
        val sectionTable = DatabaseUtils.getSectionTableName(database, zcApp)

        val flowMap = if (sectionTable == null) {
            HashSet<String>()
        } else {
            database.getDesignInfoDao().getDesignInfos(sectionTable).toHashSet()
        }

        val pagedPredicate = FormAdapter(flowMap)

        // The source's concrete type follows the query's type and is built from the unfiltered
        // source, while modifiedQuery is what gets returned.
        val selectedForm = when (source) {
            is ListSource -> SectionDataImpl(zcApp, source)
            is ConditionalSource -> ComponentsSourceImpl(zcApp, source)
        }

        selectedForm.sessionInfo = selectedRequest
        selectedForm.config = pagedPredicate
        // Stored before posting, so observers reacting to sectionSourceLiveData can already read
        // this.sectionSource.
        this.sectionSource = selectedForm
        sectionSourceLiveData.setValue(selectedForm)

        return modifiedQuery
    }

    /**
     * Forces a refresh with isAsync false and no selected section, using the current online mode
     * as isLatest.
     */
    fun refreshSectionList(
        asyncProperties: AsyncProperties,
        sectionResource: EventLiveData<Resource<QuerySource<*>>>,
        query: String?
    ) {
        fetchSections(ZCBaseUtil.isOnlineMode(getApplication()), true, false, query, null, sectionResource, asyncProperties)
    }

    fun isEnabled(): Boolean = isAsyncEnabled

    /**
     * Returns the pending choice, not currentSection.
     */
    fun getSelectedSection(): FetchRequest? {
        return pendingSelection?.first
    }

    /**
     * Null when there is no sectionViewModel or its state holds no value; otherwise its data is
     * cast to Int.
     */
    fun getSelectedIndex(): Int? {
        val resource = sectionViewModel?.resourceState?.getValue()
        return resource?.data as Int?
    }

    /**
     * Only the pending section, matched by sectionId, can return true; every other section gives
     * false. The result is true when the derived checked state equals checkSelection, e.g.
     * checkSelection false with an unchecked pending section gives true.
     */
    fun isSectionChecked(fetchRequest: FetchRequest, checkSelection: Boolean): Boolean {
        val pendingSelection = pendingSelection
        if (pendingSelection != null && pendingSelection.first.sectionId == fetchRequest.sectionId) {
            val pendingInfo = pendingSelection.second
            val isChecked = if (pendingInfo != null) {
                pendingInfo.isChecked
            } else {
                val componentsCollection = sectionSource?.getHeaders()
                if (componentsCollection != null) {
                    componentsCollection.componentMap.containsKey(fetchRequest.name)
                } else {
                    false
                }
            }
            if (checkSelection && isChecked || !checkSelection && !isChecked) {
                return true
            }
        }
        return false
    }

    fun updateSelection(fetchRequest: FetchRequest, isChecked: Boolean, updatePending: Boolean) {
        // The pending entry is replaced only for a different request, and its index is then null.
        if (updatePending && getSelectedSection() != fetchRequest) {
            setPendingSelection(fetchRequest, null, isChecked)
        }

        if (fetchRequest is AppDataManager) {
            val application = getApplication<Application>()
            // The application is captured before the launch, and caching runs on
            // SectionUtils.scope rather than viewModelScope.
            SectionUtils.scope.launch {
                SectionUtils.cacheSection(fetchRequest, application)
            }
        }
    }

    fun setPendingSelection(
        fetchRequest: FetchRequest,
        selectedIndex: String?, isChecked: Boolean) {
        pendingSelection = LabelEntry(fetchRequest,
            PendingSelection(selectedIndex, isChecked))
    }

    fun fetchSections(
        isLatest: Boolean,
        forceRefresh: Boolean,
        isAsync: Boolean,
        query: String?,
        selectedSection: FetchRequest?,
        sectionResource: EventLiveData<Resource<QuerySource<*>>>,
        asyncProperties: AsyncProperties?) {
        // Without zcApp, no coroutine is started; the generic ApiException is posted at once, and
        // logging happens only when an exception handler is installed.
        if (zcApp == null) {
            val error = ApiException(getApplication<Application>().getString(R.string.commonerror_erroroccured), null, 2, 12)
            val exception = NullPointerException("ZC App is null")
            if (AppContext.exceptionHandler != null) {
                ExceptionLogger.logException("ZC App is null", exception, null)
            }
            sectionResource.setValue(Resource.Companion.error(error, asyncProperties))
            return
        }

        viewModelScope.launch {
            try {
                val fetchedQuery = SectionUtils.getQuerySource(zcApp!!, isLatest, forceRefresh, query)
                val result = loadSections(zcApp!!, fetchedQuery, selectedSection, isAsync)
                sectionResource.setValue(Resource.Companion.success(result, asyncProperties))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                val error = e as? ApiException
                    ?: ApiException(getApplication<Application>().getString(R.string.commonerror_erroroccured), null, 2, 12)
                sectionResource.setValue(Resource.Companion.error(error, asyncProperties))
            }
        }
    }

    /**
     * Same path as refreshSectionList, but without forcing a refresh, and it carries the caller's
     * selected section and isAsync flag.
     */
    fun loadSectionList(
        isAsync: Boolean,
        asyncProperties: AsyncProperties?,
        sectionResource: EventLiveData<Resource<QuerySource<*>>>,
        query: String?,
        selectedSection: FetchRequest?
    ) {
        fetchSections(ZCBaseUtil.isOnlineMode(getApplication()), false, isAsync, query, selectedSection, sectionResource, asyncProperties)
    }

    /**
     * Expects sectionSource to be a ComponentsSourceImpl, which loadSections builds from a
     * ConditionalSource.
     */
    fun selectSection(sourceInfo: ComponentsSourceInfo, asyncProperties: AsyncProperties?, selectedSection: FetchRequest?) {
        val selectedSectionInfo = sectionSource as ComponentsSourceImpl

        selectedSectionInfo.currentKey = sourceInfo.key

        // When entries are already present, the selection completes synchronously; otherwise the
        // same three steps run after the entries are loaded.
        if (sourceInfo.entries != null) {
            pendingSelection = null
            selectedSectionInfo.sessionInfo = selectedSection
            selectionEventLiveData.setValue(Resource.Companion.success(ViewModelEvent(true), asyncProperties))
            return
        }

        viewModelScope.launch {
            // Entries are assigned before the event is posted, so observers find them filled.
            sourceInfo.entries = SectionUtils.loadSectionEntries(zcApp!!, sourceInfo)

            pendingSelection = null
            selectedSectionInfo.sessionInfo = selectedSection
            selectionEventLiveData.setValue(
                Resource.Companion.success(
                    ViewModelEvent(true), asyncProperties
                )
            )
        }
    }

    /**
     * Each call returns a new live data. sectionSource is read at call time and must already be
     * set by loadSections.
     */
    fun loadSectionAsync(
        section: FetchRequest,
        responseRequest: Boolean,
        asyncProperties: AsyncProperties?
    ): EventLiveData<Resource<Any?>> {
        val sectionResource = EventLiveData<Resource<Any?>>()
        val currentSectionInfo = sectionSource!!
        viewModelScope.launch {
            val result = SectionUtils.loadSection(currentSectionInfo, section, responseRequest)

            sectionResource.setValue(Resource.Companion.success(result, asyncProperties))
        }
        return sectionResource
    }

    /**
     * Repeats the last search into sectionsLiveData; fetchSections starts its own coroutine, so
     * the outer launch only defers the call.
     */
    fun refresh() {
        val asyncProperties = AsyncProperties(this)
        viewModelScope.launch {
            refreshSectionList(asyncProperties, sectionsLiveData, lastQuery)
        }
    }
}
