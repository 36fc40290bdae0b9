/*
 * Holds the state of a report screen and loads the report through fetchReport, then the
 * companion's fetchReportInternal and fetchReportSync, posting a successful holder into
 * reportLiveData, which an init-time observer copies into the component UI model holder. A
 * separate RecordsCountViewModel tracks the record count; its count is started before each
 * non-cache report request and copied back into the report when the count is unknown. zcApp and
 * zcComponent must be set before setRecordsCountViewModel, and a report must be loaded before any
 * action runs, because actions read the report from reportLiveData. Subclasses supply the
 * post-fetch step, the action UI holder and record-based action execution.
 */
package com.zoho.creator.ui.report.base.viewmodels

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCActionResult
import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCDatablock
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCBaseReport
import com.zoho.creator.framework.model.components.report.type.ZCRelatedReport
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.BasicNameValuePair
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.base.actions.ZCActionUIHolder
import com.zoho.creator.ui.report.base.model.ReportUIAction
import com.zoho.creator.ui.report.base.model.UIActionInfo
import com.zoho.creator.ui.report.base.zcmodelsession.android.ReportContainerViewModel
import com.zoho.creator.ui.report.base.zcmodelsession.helper.ReportComponentUIModelClientHelperImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Passes the private helper to the container as componentUIHolderClientHelper; every report read
 * goes through getReportObjectHolderFromLiveData, so a report stays available after reportLiveData
 * moves to a state without data.
 */
abstract class ReportBaseViewModel(application: Application, savedStateHandle: SavedStateHandle) :
    ReportContainerViewModel(application, savedStateHandle) {

    /**
     * Must be non-null before setRecordsCountViewModel, which dereferences it with !!.
     */
    var zcApp: ZCApplication? = null

    /**
     * Each fetchReport call replaces it; fetchRecordCount, getRecordCountLiveData and the init
     * observer dereference it with !!, so a fetch or a direct assignment must come first.
     */
    var zcComponent: ZCComponent? = null

    /**
     * report is typed Any, but every reader casts it to ZCBaseReport or ZCComponent.
     * isFetchedFromOffline is set to the inverse of network availability, and isFetchedFromCache
     * makes fetchReport skip the record count update.
     */
    class ReportObjectHolder(
        val report: Any,
        val isFetchedFromOffline: Boolean,
        val isFetchedFromCache: Boolean = false
    ) {
        /**
         * Filled only for list reports when a record DB helper exists; otherwise stays null.
         */
        var oldTableNamesList: List<*>? = null
    }

    private val helper = ReportComponentUIModelClientHelperImpl()
    val reportLiveData = MutableLiveData<Resource<ReportObjectHolder>>()
    val recordsUpdated = MutableLiveData<ViewModelEvent<Resource<ReportDataParsedModel?>>>()
    /**
     * Receives loading, success (carrying the action) and failure events from the report-level
     * executeAction only.
     */
    val reportLevelActionLiveData = MutableLiveData<ViewModelEvent<Resource<ZCAction>>>()
    /**
     * Passed to executeAsync by getCustomRecordSummaryData.
     */
    val customSummaryLiveData = MutableLiveData<Resource<Any?>>()
    /**
     * Fed only by executeReportFetchTask with loading, then success or failure.
     */
    val updatedReport = MutableLiveData<ViewModelEvent<Resource<ZCBaseReport>>>()

    var isInitialFetchCompleted = false

    /**
     * When true, DELETE in getZCActionResult touches only the local offline tables and makes no
     * server call.
     */
    var isOfflineFlow = false

    /**
     * Remembers the last holder seen with data, so reads still return a report while
     * reportLiveData holds a loading or failure resource.
     */
    private var loadedReport: ReportObjectHolder? = null

    /**
     * Copies the live data's holder when present, else returns the remembered one: after a success
     * followed by a loading resource with null data, the earlier holder is still returned.
     */
    fun getReportObjectHolderFromLiveData(): ReportObjectHolder? {
        if (reportLiveData.value?.data != null) {
            loadedReport = reportLiveData.value?.data
        }

        return loadedReport
    }

    /**
     * Casts the holder's report to ZCBaseReport; null only when no report was ever loaded.
     */
    fun getReportFromLiveData(): ZCBaseReport? {
        getReportObjectHolderFromLiveData()?.let {
            return it.report as ZCBaseReport
        }
        return null
    }

    /**
     * Throws a NullPointerException when no report has been loaded yet.
     */
    fun requireReportFromLiveData(): ZCBaseReport {
        return getReportFromLiveData()!!
    }

    /**
     * Makes no change when there is no record DB helper, no saved view table, or the component is
     * not a list view. An incomplete download clears the offline table name; otherwise the
     * component is marked stored offline with the view table, except when the online view is
     * chosen, checkOfflineCommentView is false and the network is available.
     */
    fun configureOfflineDetailsForComponent(zcComponent: ZCComponent, isComponentListView: Boolean, checkOfflineCommentView: Boolean) {
        val dbHelper = ZOHOCreator.recordDBHelper ?: return

        val viewTableName = dbHelper.getSavedViewTableName(
            zcComponent.appLinkName,
            zcComponent.appOwner,
            zcComponent.componentLinkName
        ) ?: return

        if (!isComponentListView) {
            return
        }

        val downloadCompleted = dbHelper.isDownloadCompletedForView(viewTableName, false)
        if (!downloadCompleted) {
            //If download is not completed, go normal fetch flow
            zcComponent.shouldStoredInOffline = false
            zcComponent.offlineStoredTableName = null
            return
        }
        // Online view with no network still falls back to the offline table; with network the
        // flags are left untouched so the normal fetch runs.
        if (!dbHelper.getIsUserViewingOfflineView(viewTableName) && !checkOfflineCommentView) {
            //If user selects to view 'Online view'
            if (ZCBaseUtil.isNetworkAvailable(getApplication()).not()) {
                zcComponent.isStoredInOffline = true
                zcComponent.offlineStoredTableName = viewTableName
                return
            }
            //IF user selects to view 'Offline view'
        } else {
            zcComponent.isStoredInOffline = true
            zcComponent.offlineStoredTableName = viewTableName
        }
    }

    /**
     * Cache load with no record id and no criteria; fetchReportSync may still go to the network if
     * the cached copy is unusable.
     */
    fun fetchReportFromCache(component: ZCComponent, isNetworkAvailable: Boolean, asyncProperties: AsyncProperties) {
        fetchReport(component, isNetworkAvailable, asyncProperties, true)
    }

    /**
     * With the flag set, the criteria of the report currently shown are sent again with the
     * request.
     */
    fun fetchReportFromNetwork(component: ZCComponent, isNetworkAvailable: Boolean, asyncProperties: AsyncProperties, includeReportCriteriaIfReportExists: Boolean = false) {
        fetchReport(component, isNetworkAvailable, asyncProperties, false, null, includeReportCriteriaIfReportExists)
    }

    /**
     * Uses getReport with the record id instead of getReportNew, and the result is marked as a
     * notification view for that record.
     */
    fun fetchReportUsingRecordId(component: ZCComponent, isNetworkAvailable: Boolean, asyncProperties: AsyncProperties, recordId: String) {
        fetchReport(component, isNetworkAvailable, asyncProperties, false, recordId)
    }

    /**
     * Launches in viewModelScope and passes the report currently in live data, so criteria and the
     * record count can be derived from it. On success it copies the component's offline flags onto
     * the fetched report before posting.
     */
    private fun fetchReport(
        component: ZCComponent,
        isNetworkAvailable: Boolean,
        properties: AsyncProperties,
        loadFromCache: Boolean,
        recordId: String? = null,
        includeReportCriteriaIfReportExists: Boolean = false,
    ) {
        // Stored before launching so the success block can read the offline flags through
        // zcComponent.
        zcComponent = component
        viewModelScope.launch {
            val zcApplication: Application = getApplication()
            fetchReportInternal(
                zcApplication,
                component,
                isNetworkAvailable,
                reportLiveData,
                properties,
                loadFromCache,
                recordId,
                includeReportCriteriaIfReportExists,
                getReportFromLiveData(),
                recordsCountViewModel
            ) { actionsToBeDoneInAsyncAfterReportFetch(it) }?.let {
                (it.report as ZCComponent).isStoredInOffline = zcComponent!!.isStoredInOffline
                (it.report as ZCComponent).offlineStoredTableName = zcComponent!!.offlineStoredTableName

                // postValue triggers the init observer, which stores qualifying reports in the
                // component UI model holder.
                reportLiveData.postValue(Resource.success(it, properties))

                // Cache results skip this because no record count fetch was started for a
                // cache-only load.
                if (!it.isFetchedFromCache) {
                    updateRecordCountFromLiveData(it.report as ZCBaseReport)
                }
            }
        }
    }

    /**
     * Delegates to the companion with the current report; zcComponent must already be set.
     */
    fun fetchRecordCount(forceSync: Boolean = false, isFromCacheOnly: Boolean = false) {
        Companion.fetchRecordCount(recordsCountViewModel, zcComponent !!, getReportFromLiveData(), forceSync, isFromCacheOnly)
    }

    /**
     * A null count is stored as -1, the value the count logic treats as unknown; non-ZCReport
     * reports are ignored.
     */
    fun updateRecordsCountInModel(recordCount: Int?) {
        getReportFromLiveData()?.let {
            if (it is ZCReport) it.totalNoOfRecords = recordCount ?: -1
        }
    }

    /**
     * Null until setRecordsCountViewModel; the companion's fetchRecordCount then does nothing, but
     * requireRecordCountViewModel throws.
     */
    private var recordsCountViewModel: RecordsCountViewModel? = null

    private fun requireRecordCountViewModel() = recordsCountViewModel!!

    /**
     * Calls init immediately, so zcApp and zcComponent must both be set first.
     */
    fun setRecordsCountViewModel(recordsCountViewModel: RecordsCountViewModel) {
        this.recordsCountViewModel = recordsCountViewModel
        recordsCountViewModel.init(this.zcApp!!, this.zcComponent!!)
    }

    /**
     * Throws when no count view model is set or it has no count live data for the component.
     */
    fun getRecordCountLiveData() = requireRecordCountViewModel().getRecordCount(zcComponent !!)!!

    /**
     * Fills the count only for a ZCReport whose count is unknown (-1), that is not an integration
     * form and whose subclass supports counts. While the count is loading it stays -1; otherwise,
     * for example, a resource holding 42 sets totalNoOfRecords to 42, and non-Int data leaves -1.
     */
    private fun updateRecordCountFromLiveData(report: ZCBaseReport?) {
        if (report is ZCReport && report.totalNoOfRecords == -1 && report.isIntegrationForm.not() && isRecordCountSupportedReport) {
            if(getRecordCountLiveData().value?.status == ResourceStatus.LOADING) return
            report.totalNoOfRecords = (getRecordCountLiveData().value as? Resource<*>)?.data as? Int ?: -1
        }
    }

    /**
     * Returns false when no component has been set.
     */
    fun isUserViewingOfflineView(): Boolean {
        val zcCompLocal = zcComponent ?: return false
        return ZOHOCreatorReportUtil.isUserViewingOfflineView(zcCompLocal)
    }

    /**
     * Every successful report that is a ZCReport, has no base lookup field and is not a related
     * report is stored in the component UI model holder for zcComponent.
     */
    init {
        reportLiveData.observeForever {
            if (it.status == ResourceStatus.SUCCESS) {
                val report = it.data?.report as ZCBaseReport?
                if (report is ZCReport && report.baseLookupField == null && report !is ZCRelatedReport) {
                    updateReportInComponentUIModelHolder(zcComponent!!, report)
                }
            }
        }
    }

    /**
     * Subclasses return false to keep updateRecordCountFromLiveData from copying a count into the
     * report.
     */
    protected open val isRecordCountSupportedReport: Boolean
        get() = true

    override val componentUIHolderClientHelper: ClientHelper
        get() = helper

    /**
     * Posts loading with showLoading off, starts a cache-only count, fetches the report on the IO
     * dispatcher with the network flag forced true, then posts success or failure. Only
     * ZCException is caught; other exceptions propagate.
     */
    fun executeReportFetchTask() {
        var report: ZCBaseReport? = null
        val reportLevelProperties = asyncProperties(this) {
            showLoading = false
        }
        updatedReport.value = ViewModelEvent(
            Resource.loading(reportLevelProperties)
        )
        viewModelScope.launch {
            var error: ZCException? = null
            // forceSync makes the companion call the count view model directly unless a count is
            // already loading.
            fetchRecordCount(forceSync = true, isFromCacheOnly = true)
            withContext(Dispatchers.IO) {
                try {
                    report = ZOHOCreatorReportUtil.getReportNew(true, zcComponent!!, -1, false) as ZCBaseReport?
                } catch (e: ZCException) {
                    error = e
                }
            }
            if (error == null) {
                updateRecordCountFromLiveData(report!!)
                // viewModelScope resumes on the main thread after withContext, so value can be set
                // directly here.
                updatedReport.value = ViewModelEvent(
                    Resource.success(report, reportLevelProperties)
                )
            } else {
                updatedReport.value = ViewModelEvent(Resource.failure(error!! , reportLevelProperties))
            }
        }
    }

    /**
     * Runs the custom action with an empty record list against the loaded report, which must be a
     * ZCReport or the cast throws.
     */
    fun executeAction(action: ZCAction, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        val selectedReport = requireReportFromLiveData() as ZCReport

        viewModelScope.launch {
            reportLevelActionLiveData.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            try {
                // No live data is passed to executeAsync; this method posts the loading, success
                // and failure states itself.
                executeAsync(getApplication(), asyncProperties, null) {
                    ZOHOCreatorReportUtil.executeCustomAction(selectedReport, action.customActionId, action.workflowLinkName, emptyList())
                }
                reportLevelActionLiveData.postValue(ViewModelEvent(Resource.success(action, asyncProperties)))
            } catch (e: ZCException) {
                e.printStackTrace()
                reportLevelActionLiveData.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
            }
        }
    }

    /**
     * Delegates to the subclass, which decides how record-based actions run and report results.
     */
    fun executeAction(action: ZCAction, records: List<ZCRecord>, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        executeActionInBackground(action, records, asyncProperties, isNetworkAvailable)
    }

    protected abstract fun executeActionInBackground(action: ZCAction, records: List<ZCRecord>, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean)

    /**
     * Converts records to ids and runs the action by type; BULK_EDIT yields only a form, the other
     * handled types only a result. Returns null when neither is produced, for example for
     * unhandled types or a null util result.
     */
    suspend fun getZCActionResult(action: ZCAction, list: List<ZCRecord>, isNetworkAvailable: Boolean): ZCActionUIHolder? {
        val selectedReport = requireReportFromLiveData() as ZCReport
        val recordIDListFromRecords = ZCReportUIUtil.getRecordIDListFromRecords(list)
        var result: ZCActionResult? = null
        var form: ZCForm? = null
        when (action.type) {
            ZCActionType.CUSTOM_ACTION -> {
                result = ZOHOCreatorReportUtil.executeCustomAction(
                    selectedReport,
                    action.customActionId,
                    action.workflowLinkName,
                    recordIDListFromRecords
                ) as ZCActionResult?
            }
            ZCActionType.DELETE -> {
                // The record ids are used as keys in the offline submission tables.
                if (isOfflineFlow) {
                    // Offline delete only removes the pending entries from the local submission tables
                    val dbHelper = ZOHOCreator.recordDBHelper
                    val offlineForm = getComponentUIModelHolder()?.form
                    if (dbHelper != null && offlineForm != null) {
                        // For app link name "inv", owner "owner1" and component "orders" this
                        // gives "zc_inv_owner1_orders".
                        val tableName = "zc_" + offlineForm.appLinkName + "_" + offlineForm.appOwner + "_" + offlineForm.componentLinkName
                        for (recordIdFromList in recordIDListFromRecords) {
                            // Each id is removed from both the form's table and the shared
                            // offline_action table.
                            dbHelper.deleteValueFromOfflineSubmissionsTable(tableName, "$recordIdFromList", ZCOfflineUtil.getDBSyncStatus())
                            dbHelper.deleteValueFromOfflineSubmissionsTable("offline_action", "$recordIdFromList", ZCOfflineUtil.getDBSyncStatus())
                        }
                    }
                    // An empty result keeps the null check below from dropping the offline delete.
                    result = ZCActionResult()
                } else {
                    result = ZOHOCreatorReportUtil.deleteRecords(selectedReport, recordIDListFromRecords, isNetworkAvailable) as ZCActionResult?
                }
            }
            ZCActionType.DUPLICATE -> {
                result = ZOHOCreatorReportUtil.duplicateRecords(selectedReport, recordIDListFromRecords) as ZCActionResult?
            }
            ZCActionType.BULK_EDIT -> {
                form = ZOHOCreatorFormUtil.getFormForBulkEditRecords(selectedReport, recordIDListFromRecords)
            }
            else -> {
            }
        }
        if (result == null && form == null) {
            return null
        }
        // The bulk edit form is attached after creation, so subclasses building the holder do not
        // receive it.
        val holder = provideZCActionUIHolder(action, recordIDListFromRecords, result)
        holder.bulkEditForm = form
        return holder
    }

    /**
     * Requires a loaded ZCReport; throws otherwise.
     */
    suspend fun fetchRelatedDatablockSync(datablock: ZCDatablock, record: ZCRecord): Any? {
        val report = getReportFromLiveData()!! as ZCReport
        return Companion.fetchRelatedDatablockSync(getApplication(), report, datablock, record)
    }

    /**
     * Results and state go to customSummaryLiveData through executeAsync.
     */
    fun getCustomRecordSummaryData(asyncProperties: AsyncProperties, zcReport: ZCReport, recordId: String) {
        viewModelScope.launch {
            executeAsync(getApplication(), asyncProperties, customSummaryLiveData) {
                ZOHOCreatorReportUtil.fetchCustomRecordSummary(zcReport, recordId)
            }
        }
    }

    /**
     * Network availability is read at call time and passed to the subclass.
     */
    fun executeUIAction(action: ReportUIAction, info: UIActionInfo, asyncProperties: AsyncProperties) {
        executeUIActionInBackground(action, info, asyncProperties, ZCBaseUtil.isNetworkAvailable(getApplication()))
    }

    protected open fun executeUIActionInBackground(action: ReportUIAction, info: UIActionInfo, asyncProperties: AsyncProperties, isNetworkAvailable: Boolean) {
        TODO()
    }

    /**
     * Runs inside fetchReportSync after the report is fetched and before the holder is returned;
     * its return value is ignored.
     */
    abstract suspend fun actionsToBeDoneInAsyncAfterReportFetch(reportHolder: ReportObjectHolder): Any?

    abstract fun provideZCActionUIHolder(action: ZCAction, recordIds: List<*>, actionResult: ZCActionResult?): ZCActionUIHolder

    /**
     * These helpers take all state as parameters instead of reading view model fields.
     */
    companion object {
        /**
         * Wraps fetchReportSync in executeAsync with the live data; a null return makes
         * fetchReport skip its success post.
         */
        private suspend fun fetchReportInternal(
            application: Application,
            component: ZCComponent,
            isNetworkAvailable: Boolean,
            liveData: MutableLiveData<Resource<ReportObjectHolder>>,
            properties: AsyncProperties,
            loadFromCache: Boolean,
            recordId: String?,
            includeReportCriteriaIfReportExists: Boolean,
            currentReport: ZCBaseReport?,
            recordsCountViewModel: RecordsCountViewModel?,
            mapReportObjectHolderAfterReportFetch: suspend (ReportObjectHolder) -> Any?,
        ): ReportObjectHolder? {
            return executeAsync(application, properties, liveData) {
                fetchReportSync(
                    application,
                    component,
                    isNetworkAvailable,
                    liveData,
                    properties,
                    loadFromCache,
                    recordId,
                    includeReportCriteriaIfReportExists,
                    currentReport,
                    recordsCountViewModel,
                    mapReportObjectHolderAfterReportFetch
                )
            }
        }

        /**
         * Builds optional criteria, starts the record count, fetches the report (by record id or
         * not), retries without the cache when needed, attaches offline table names and
         * notification fields, then runs the post-fetch callback.
         */
        private suspend fun fetchReportSync(
            application: Application,
            component: ZCComponent,
            isNetworkAvailable: Boolean,
            liveData: MutableLiveData<Resource<ReportObjectHolder>>?,
            properties: AsyncProperties?,
            loadFromCache: Boolean,
            recordId: String?,
            includeReportCriteriaIfReportExists: Boolean,
            currentReport: ZCBaseReport?,
            recordsCountViewModel: RecordsCountViewModel?,
            mapReportObjectHolderAfterReportFetch: suspend (ReportObjectHolder) -> Any?,
        ): ReportObjectHolder {
            // Criteria are sent only when a ZCReport is already shown and the caller asked for
            // them.
            var criterias: ArrayList<BasicNameValuePair>? = null
            if (currentReport is ZCReport && includeReportCriteriaIfReportExists) {
                criterias = ArrayList()
                ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(currentReport, false, criterias)
            }

            // The record count fetch starts before the report request, using the report already on
            // screen. A cache-only load skips it here, and fetchReport skips the count update for
            // results taken from the cache.
            // This runs on the IO dispatcher, and the count's live data may only be set on the main thread.
            if (loadFromCache.not()) withContext(Dispatchers.Main) { fetchRecordCount(recordsCountViewModel, component, currentReport, true, false) }

            // Component info is completed before any report request is made.
            val reportObjectHolder: ReportObjectHolder = try {
                ZOHOCreator.componentRepository.fetchAndSetComponentInfoToComponentIfRequired(component)
                val holder: ReportObjectHolder
                if (recordId == null) {
                    holder = ReportObjectHolder(
                        ZOHOCreatorReportUtil.getReportNew(isNetworkAvailable, component, -1, loadFromCache, criterias) as ZCBaseReport,
                        !isNetworkAvailable,
                        loadFromCache
                    )
                    val cachedReport = holder.report as ZCBaseReport
                    // A cached copy that must not be used is fetched again without the cache
                    if (loadFromCache && cachedReport is ZCReport && cachedReport.isCachedReport && !ZCOfflineUtil.shouldLoadFromCache(component, true))
                        // Recurses once with loadFromCache false, criteria enabled and the cached
                        // report as current, so the network request keeps its criteria and starts
                        // its count; the inner call already ran the callback.
                        return fetchReportSync(
                            application,
                            component,
                            isNetworkAvailable,
                            liveData,
                            properties,
                            false,
                            recordId,
                            true,
                            cachedReport,
                            recordsCountViewModel,
                            mapReportObjectHolderAfterReportFetch
                        )
                } else {
                    holder = ReportObjectHolder(
                        ZOHOCreatorReportUtil.getReport(component, isNetworkAvailable, recordId, true) as ZCBaseReport,
                        !isNetworkAvailable,
                        loadFromCache
                    )
                }

                // Applies to holders from both branches above.
                val report = holder.report as ZCBaseReport
                if (report.isListReportComponent) {
                    val zcRecordsDBHelper = ZOHOCreator.recordDBHelper
                    if (zcRecordsDBHelper != null) {
                        holder.oldTableNamesList = zcRecordsDBHelper.getListOfAllTableNamesForDownloadedView(
                            report.appLinkName,
                            report.appOwner,
                            report.componentLinkName
                        )
                    }
                }

                // Only record-id fetches mark the report as a notification view for that record.
                if (recordId != null && report is ZCReport) {
                    report.notificationView = true
                    report.selectedNotificationRecId = recordId
                }
                holder
            } catch (e: Exception) {
                // Network failures propagate to executeAsync; a cache failure falls back to one
                // network fetch without criteria, whose own failure also propagates.
                if (!loadFromCache) {
                    throw e
                }
                // Loading from the cache failed, so the report is fetched without it
                ReportObjectHolder(
                    ZOHOCreatorReportUtil.getReportNew(isNetworkAvailable, component, -1, false) as ZCBaseReport,
                    !isNetworkAvailable
                )
            }

            // Runs for the normal and fallback paths; the recursive path returned earlier.
            mapReportObjectHolderAfterReportFetch(reportObjectHolder)
            return reportObjectHolder
        }

        /**
         * Does nothing without a view model or while a count is loading. With no report or
         * forceSync it fetches with the caller's cache flag; otherwise cached reports are skipped
         * and an unknown count triggers a cache-only fetch.
         */
        private fun fetchRecordCount(
            viewModel: RecordsCountViewModel?,
            component: ZCComponent,
            currentReport: ZCBaseReport?,
            forceSync: Boolean,
            isFromCacheOnly: Boolean,
        ) {
            if (viewModel == null) return

            if (viewModel.getRecordCount(component)!!.value?.status == ResourceStatus.LOADING) return

            // currentReport becomes null here when it is not a ZCReport.
            if (currentReport == null || forceSync) return viewModel.fetchRecordCount(component, currentReport as? ZCReport, isFromCacheOnly)

            if (currentReport is ZCReport && currentReport.isCachedReport) return

            // Reports that already have a count, or are not ZCReport, start no fetch.
            if (currentReport is ZCReport && currentReport.totalNoOfRecords == -1) viewModel.fetchRecordCount(component, currentReport, true)
        }

        /**
         * blockType 1 returns the report itself, 2 fetches the related record using the current
         * network state, and any other value returns null.
         */
        suspend fun fetchRelatedDatablockSync(
            context: Context,
            report: ZCReport,
            datablock: ZCDatablock,
            record: ZCRecord,
        ): Any? {
            return when (datablock.blockType) {
                1 -> {
                    report
                }
                2 -> {
                    report.fetchRecordForRelatedDatablock(datablock, record.recordId, ZCBaseUtil.isNetworkAvailable(context))
                }
                else -> {
                    null
                }
            }
        }
    }
}
