/*
 * Resolves report data from either the remote report service or records stored on the device,
 * choosing by flags and by whether a local copy exists. loadRecords and loadCategoryRecords fetch
 * record pages. loadCachedView fetches a whole view and, for an unfiltered deployed production
 * view, rebuilds its local table snapshot through CreatorApiClient.appStore and OfflineFormUtils.
 * Each method follows the same order: decide on a local read first, otherwise call
 * ReportRepository and return remote data on success; on an error it rethrows unless the error is
 * offline and a local copy exists, in which case it uses a local source. isDefaultView gates every
 * step that records or caches results.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class RecordLoader {

    /**
     * Remote source for record pages and views, and the only state the loader keeps between calls.
     */
    val query: ReportRepository

    constructor(query: ReportRepository, appHelper: AppHelper) {
        this.query = query
    }

    /**
     * Returns a record set for one page of relatedList. With z true, a local read up front needs
     * both z2 and a JSON file for the table; with z false it needs only a ready offline table.
     * Example: z=true, z2=false with a JSON file present still goes to the network, and only an
     * offline failure there makes it read the file through buildRecordSet(false, ...).
     */
    suspend fun loadRecords(
        relatedList: ReportComponent,
        baseRecord: ReportView,
        formSearchBoxLogic: FetchParams?,
        z: Boolean,
        z2: Boolean
    ): Any {
        // The local check depends on z, the JSON-file test when true and the offline-table test
        // when false, and the same value later decides whether the offline fallback is allowed.
        val hasJsonFileForTable = if (z) (AppHelper.hasJsonFileForTable(relatedList)) else (AppHelper.isOfflineTableReady(relatedList))
        if (z) {
            if (z2 && hasJsonFileForTable) {
                // All three local reads in this method pass !z as the first argument.
                return AppHelper.buildRecordSet(
                        !z,
                        relatedList,
                        baseRecord,
                        formSearchBoxLogic
                    )!!
            }
        } else {
            if (hasJsonFileForTable) {
                return AppHelper.buildRecordSet(
                        !z,
                        relatedList,
                        baseRecord,
                        formSearchBoxLogic
                    )!!
            }
        }
        // View parameters come from the component, the base record and the optional search params,
        // and the page fetch is made without a callback.
        val viewParams = ReportRepository.getViewParams(relatedList, baseRecord, formSearchBoxLogic)
        val result = this.query.fetchPageData(relatedList, baseRecord, viewParams, formSearchBoxLogic, null)
        val data = result.data
        if (!result.isError()) {
            // View details are recorded only for a default view, so filtered or searched pages are
            // not recorded.
            if (isDefaultView(relatedList, formSearchBoxLogic)) {
                AppHelper.recordViewDetails(relatedList, baseRecord, result)
            }
            // On success the data is expected to be non-null; the !! throws NullPointerException
            // if it is not.
            return data!!
        }
        val error = result.error!!
        // Offline failures fall back to the locally stored records
        if (!error.isOffline || !hasJsonFileForTable) {
            // Non-offline errors, and offline errors with no local copy, reach the caller
            // unchanged.
            throw error
        }
        return AppHelper.buildRecordSet(
                !z,
                relatedList,
                baseRecord,
                formSearchBoxLogic
            )!!
    }

    /**
     * Loads a whole view and returns the remote one when fetched, otherwise a view rebuilt from
     * local JSON, or null when no local copy exists. The local shortcut is taken only when a local
     * copy exists and, during search, the request came from the search icon.
     */
    suspend fun loadCachedView(
        baseComponent: ReportComponent,
        isSearchOn: Boolean,
        fromSearchIcon: Boolean,
        splitSearchInputText: FetchParams?
    ): Any? {
        val hasJsonFileForTable = if (isSearchOn) (AppHelper.hasJsonFileForTable(baseComponent)) else (AppHelper.isOfflineTableReady(baseComponent))
        // Example: isSearchOn=false with an offline table ready skips the network entirely, while
        // isSearchOn=true with fromSearchIcon=false fetches remotely even if the JSON file exists.
        if (!((if (isSearchOn) fromSearchIcon else true) && hasJsonFileForTable)) {
            val serviceResult = query.loadPageView(baseComponent, splitSearchInputText)
            val data = serviceResult.data
            if (!serviceResult.isError()) {
                // Caching runs only for a default view that has a raw response, is a ReportView of
                // a deployed app in the production stage, and is not flagged fromStorage.
                if (isDefaultView(baseComponent, splitSearchInputText)) {
                    val view = data!! as ComponentData
                    if (serviceResult.rawResponse != null && view is ReportView) {
                        val appData = view.appDetails
                        if (appData.requestedStage == Environment.PRODUCTION && appData.isDeployed) {
                            if (!view.fromStorage) {
                                // Example: fields Name and name give a set of size 1 against a
                                // list of 2, so nothing is cached.
                                val fieldNames = LinkedHashSet<String>()
                                for (field in view.formFields()) {
                                    // Names are lowercased with the default locale, so names that
                                    // differ only in case collapse into one set entry.
                                    fieldNames.add(field.linkName.lowercase(Locale.getDefault()))
                                }
                                // The view is cached only when its field names are unique regardless of case
                                if (fieldNames.size == view.formFields().size) {
                                    ArrayList<Any?>()
                                    val criteria = baseComponent.criteria
                                    if (criteria != null && criteria.length != 0) {
                                        if (OfflineFormUtils.getOfflineTableName(view) != null) {
                                            val tableName = OfflineFormUtils.getOfflineTableName(view)!!
                                            if (tableName.length > 0) {
                                                val existingTable = OfflineFormUtils.getOfflineTableName(view)!!
                                                val appStore = CreatorApiClient.appStore
                                                if (appStore != null) {
                                                    appStore.clearTable(existingTable)
                                                    appStore.clearTableMeta(existingTable)
                                                }
                                            }
                                        }
                                    } else {
                                        // For an unfiltered view, the table the store already maps
                                        // to this owner, app and component is cleared together
                                        // with its meta before a fresh table is built.
                                        val appStore = CreatorApiClient.appStore

                                        var simpleName: String? = null
                                        if (appStore != null) {
                                            simpleName = appStore.getTableName(
                                                view.getAppOwner(), view.getAppLinkName(), view.componentLinkName
                                            )
                                        }
                                        if (simpleName != null && simpleName.length > 0) {
                                            val currentStore = CreatorApiClient.appStore
                                            if (currentStore != null) {
                                                currentStore.clearTable(
                                                    simpleName
                                                )
                                                currentStore.clearTableMeta(
                                                    simpleName
                                                )
                                            }
                                        }
                                        val appOwner = baseComponent.getAppOwner()
                                        val appLinkName = baseComponent.getAppLinkName()
                                        val componentLinkName = baseComponent.componentLinkName
                                        // The new table name joins a fixed prefix with the owner,
                                        // the app link name and the component link name, so each
                                        // component maps to one table name.
                                        val concat = "zcViewCache_" + appOwner + "_" + appLinkName + "_" + componentLinkName
                                        val creatorAppClient2 = CreatorApiClient.appStore
                                        if (creatorAppClient2 != null) {
                                            val urlHandler = baseComponent.zcApp.urlHandler
                                            // Without the app's urlHandler no table is created or
                                            // filled, though the form meta is still saved below.
                                            if (urlHandler != null) {
                                                creatorAppClient2.createTable(
                                                    concat, view, view.formFields()
                                                )
                                                // Records are inserted only if the creation call
                                                // actually produced the table.
                                                if (creatorAppClient2.tableExists(
                                                        concat
                                                    )
                                                ) {
                                                    creatorAppClient2.insertRecords(
                                                        view,
                                                        concat,
                                                        urlHandler
                                                    )
                                                    // The total adds up records across the groups of a
                                                    // grouped view or the categories of a categorized
                                                    // view, and uses the flat list otherwise. Example:
                                                    // groups holding 3 and 5 records store 8.
                                                    var count = 0
                                                    if (view is GroupedReportView && view.isGrouped) {
                                                        for (group in view.getGroups()) {
                                                            count += group.records.size
                                                        }
                                                    } else if (view is CategorizedReportView) {
                                                        for (category in view.categories) {
                                                            count += category.records.size
                                                        }
                                                    } else {
                                                        count = view.getRecords().size
                                                    }
                                                    // view_details values are written as strings, and
                                                    // the start index and both file-download counters
                                                    // are reset to 0 for the new snapshot.
                                                    creatorAppClient2.updateColumn(
                                                        "view_details",
                                                        "" + count,
                                                        "TOTAL_RECORDS_COUNT",
                                                        concat
                                                    )
                                                    creatorAppClient2.updateColumn(
                                                        "view_details",
                                                        "0",
                                                        "START_INDEX",
                                                        concat
                                                    )
                                                    creatorAppClient2.updateColumn(
                                                        "view_details",
                                                        "0",
                                                        "FILES_DOWNLOAD_STATUS",
                                                        concat
                                                    )
                                                    creatorAppClient2.updateColumn(
                                                        "view_details",
                                                        "0",
                                                        "NO_OF_FILES_DOWNLOADED",
                                                        concat
                                                    )
                                                }
                                            }
                                        }
                                        // The form meta is saved with the raw response under the
                                        // new table name, whether or not the store and urlHandler
                                        // allowed the table to be filled.
                                        OfflineFormUtils.saveFormMeta(
                                            serviceResult.rawResponse,
                                            baseComponent,
                                            true,
                                            true,
                                            concat,
                                            view
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // The remote view is returned whether or not it was cached.
                return data!!
            }
            val error = serviceResult.error!!
            // As in loadRecords, an offline error with a local copy falls through to the storage
            // read below, and any other error is rethrown.
            if (!error.isOffline || !hasJsonFileForTable) {
                throw error
            }
        }
        val cachedView: ComponentData?
        if (!isSearchOn) {
            if (!AppHelper.isOfflineTableReady(baseComponent)) {
                return null
            }
            val fileName = baseComponent.offlineFileName
            val contents = FileHandle(FileHandle(StorageConfig.userBaseDir), "$fileName.json").readText()
            val json = try {
                val jsonObject = JSONObject(contents)
                jsonObject.remove("data")
                jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            }
            cachedView = ViewParser.parse(
                json, baseComponent.zcApp, baseComponent, -1, -1, baseComponent.environment, 3, true, null
            )
            // Records are attached only when the parsed view is a ReportView and a record set
            // could be built.
            if (cachedView is ReportView) {
                val recordSet = AppHelper.buildRecordSet(true, baseComponent, cachedView, null)
                if (recordSet != null) {
                    ViewParser.attachRecordSet(cachedView, recordSet)
                }
            }
        } else {
            // During search the JSON file name comes from the store's table name for this
            // component, and a missing store returns null.
            if (!AppHelper.hasJsonFileForTable(baseComponent)) {
                return null
            }
            val appStore = CreatorApiClient.appStore ?: return null
            val tableKeyFor = appStore.getTableName(
                baseComponent.getAppOwner(), baseComponent.getAppLinkName(),
                baseComponent.componentLinkName
            )
            val contents = FileHandle(FileHandle(StorageConfig.userBaseDir), "$tableKeyFor.json").readText()
            val json = try {
                val jsonObject = JSONObject(contents)
                jsonObject.remove("data")
                jsonObject.toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                ""
            }
            cachedView = ViewParser.parse(
                json, baseComponent.zcApp, baseComponent, -1, -1, baseComponent.environment, 2, true, null
            )
            if (cachedView is ReportView) {
                // The fromStorage flag is set before records are attached and onLoadedFromStorage
                // runs; the caching branch above skips views that carry this flag.
                cachedView.fromStorage = true
                val recordSet = AppHelper.buildRecordSet(false, baseComponent, cachedView, null)
                if (recordSet != null) {
                    ViewParser.attachRecordSet(cachedView, recordSet)
                }
                cachedView.onLoadedFromStorage()
            }
        }
        return cachedView
    }

    /**
     * Loads records for the given categories of a categorized report, 20 per page. Unless
     * preferOffline is set and a JSON file exists, it asks the service. An offline failure with a
     * local file, or the preferOffline shortcut, builds the result from the categories already
     * held in memory.
     */
    suspend fun loadCategoryRecords(
        component: ReportComponent,
        report: CategorizedReportView,
        categories: List<ReportCategory>,
        isGlobalSearch: Boolean,
        loadMore: Boolean,
        groupByReport: Boolean,
        skipIfAlreadyLoaded: Boolean,
        preferOffline: Boolean
    ): Any {
        val hasJsonFileForTable = AppHelper.hasJsonFileForTable(component)
        if (!(preferOffline && hasJsonFileForTable)) {
            // Example: with loadMore and a first category already holding 40 records, the page
            // starts at 41 with size 20; otherwise it starts at 1. Only the first category's count
            // sets the offset.
            val splitSearchInput = if (loadMore && categories.isNotEmpty()) (PageParams(
                categories[0].records.size + 1,
                20
            ))
            else (PageParams(1, 20))
            val viewParams = ReportRepository.getViewParams(
                component,
                report, splitSearchInput
            )
            // Each category is sent as an object of title, key and valType, and the whole array
            // travels as the categoriesArray query parameter.
            val jsonArray = JSONArray()
            for (obj in categories) {
                val jSONObject = JSONObject()
                jSONObject.put("title", obj.title)
                jSONObject.put("key", obj.key)
                jSONObject.put("valType", obj.valueType)
                jsonArray.put(jSONObject)
            }
            viewParams.add(QueryParam("categoriesArray", jsonArray.toString()))
            // The CategoryPageCallback receives the report, the grouping flag and the same page
            // params used for the request.
            val result = query.fetchPageData(
                component, report, viewParams, null,
                CategoryPageCallback(
                    report,
                    groupByReport,
                    splitSearchInput,
                    6
                )
            )
            val data = result.data
            if (!result.isError()) {
                if (isDefaultView(component, splitSearchInput)) {
                    AppHelper.recordViewDetails(component, report, result)
                }
                return data!! as RecordSetResult
            }
            val error = result.error!!
            if (!error.isOffline || !hasJsonFileForTable) {
                throw error
            }
        }
        // The fallback result wraps the sorted or grouped categories with SortOptions built from
        // groupByReport.
        val sortedOrGrouped = CategorizedView.sortedOrGrouped(report, categories)
        val recordSet = if (sortedOrGrouped == null) {
            null
        } else {
            val fetchOptions = SortOptions(groupByReport)
            RecordSet(null, sortedOrGrouped, fetchOptions, null)
        }
        return recordSet!!
    }

    companion object {
        /**
         * True only when the component has no criteria (null or empty) and params is not a
         * SearchFetchParams, so null params count as default. Example: empty criteria with null
         * params gives true, while any criteria text gives false.
         */
        fun isDefaultView(component: ReportComponent, params: FetchParams?): Boolean {
            val criteria = component.criteria
            return (criteria == null || criteria.length == 0) && params !is SearchFetchParams
        }
    }
}
