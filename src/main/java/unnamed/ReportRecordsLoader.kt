/*
 * Holds a report's loaded records and summaries and pages in more records through the fetcher from
 * GZipUtils. Every load method builds its paging request the same way. With token paging, the
 * first request is page 1 and later ones use nextPageToken; otherwise pageNo is one past the
 * current count. loadUntilLimit resets state and appends pages to records until a limit is passed.
 * loadPagesMerged instead merges several fetch results into one parsed model and returns it.
 */
package unnamed

import java.util.ArrayList

open class ReportRecordsLoader(
    appDetails: AppDetails,
    componentType: ComponentType,
    linkName: String,
    displayName: String,
) : Report(appDetails, componentType, linkName, displayName), ReportRecordsSource {

    val summaries: ArrayList<Any> = arrayListOf()
    var allLoaded: Boolean = false
    val records: ArrayList<RecordInfo> = arrayListOf()

    // Map reports are always treated as fully loaded.
    val isAllLoaded: Boolean get() = if (reportComponentType == ComponentType.MAP) true else allLoaded

    /**
     * Fetches from a clean state until more than limit records are held, the report is all loaded,
     * or the rounded budget is used up. The records end up in records through
     * CommonUtils.addRecordsToReport.
     */
    suspend fun loadUntilLimit(
        forceFetch: Boolean,
        componentType: ComponentRequest,
        limit: Int,
    ): Any {

        val records = this.records

        // reset empties records, so the first request in the loop is page 1 under both paging
        // modes.
        reset()
        // Round the limit up to the next multiple of 50.
        val roundedLimit = limit + 50
        // For example, a limit of 120 gives 170 - 20 = 150 records to request.
        var remaining = roundedLimit - roundedLimit % 50

        do {
            // Each request asks for at most 200 records; a budget of 450 is requested as 200, 200
            // and then 50 if every page comes back full.
            val fetchCount = if (remaining <= 200) {
                remaining
            } else {
                200
            }
            val currentRecordsSize = records.size
            val pageSize: PagingRequest = if (usesTokenPaging) {
                if (currentRecordsSize == 0) {
                    PagingSize(
                        pageNo = 1, pageSize = fetchCount
                    )
                } else {
                    // With no nextPageToken after the first page, this throws
                    // IllegalStateException rather than requesting page 1 again.
                    PagingSizeToken(
                        nextPageToken ?: throw IllegalStateException("All records loaded in the report")
                    )
                }
            } else {
                PagingSize(
                    pageNo = currentRecordsSize + 1, pageSize = fetchCount
                )
            }

            val result = GZipUtils.instance.getRecordsFetcher()
                .fetchRecords(componentType, this, pageSize, forceFetch, false)

            val previousSize = records.size
            CommonUtils.addRecordsToReport(this, result)
            // The budget shrinks by the records actually added, not by fetchCount, so a short page
            // leaves the difference for the next round.
            remaining -= (records.size - previousSize)
        } while (records.size <= limit && !isAllLoaded && remaining > 0)

        return Unit
    }

    suspend fun loadPagesMerged(
        forceFetch: Boolean,
        componentType: ComponentRequest,
        limit: Int,
    ): Any? {
        var mergedFetchesResponse: ReportParsedModel? = null
        // Round the limit up to the next multiple of 50.
        val roundedLimit = limit + 50
        // Uses the same rounding as loadUntilLimit: a limit of 450 gives 500, fetched as 200, 200
        // and 100.
        var totalPagesCount = roundedLimit - roundedLimit % 50
        var currentRecordsCount = 0
        while (totalPagesCount > 0) {
            val fetchSize = if (totalPagesCount >= 200) {
                200
            } else {
                totalPagesCount
            }
            val pagingSize: PagingRequest =
                if (usesTokenPaging) {
                    if (currentRecordsCount == 0) {
                        PagingSize(
                            pageNo = 1, pageSize = fetchSize
                        )
                    } else {
                        PagingSizeToken(
                            nextPageToken ?: throw IllegalStateException("All records loaded in the report")
                        )
                    }
                } else {
                    PagingSize(
                        pageNo = currentRecordsCount + 1, pageSize = fetchSize
                    )
                }

            val nextFetch: ReportParsedModel =
                GZipUtils.instance.getRecordsFetcher().fetchRecords(componentType, this, pagingSize, forceFetch, false)

            val presentResponse = mergedFetchesResponse
            if (presentResponse != null) {
                // Merging accepts only CreatorReportDataParsedModel results holding
                // NormalReportRecordsParsedModel records; any other shape fails the whole load
                // with ApiException.
                if (presentResponse !is CreatorReportDataParsedModel || nextFetch !is CreatorReportDataParsedModel) {
                    throw ApiException(
                        ErrorMessages.getString("an_error_has_occured"),
                        "Model passed is not a CreatorReportDataParsedModel in model merging",
                        5,
                        8
                    )
                }

                val presentData = presentResponse.recordsModel
                val currentData = nextFetch.recordsModel

                if (presentData !is NormalReportRecordsParsedModel || currentData !is NormalReportRecordsParsedModel) {
                    throw ApiException(
                        ErrorMessages.getString("an_error_has_occured"),
                        "Model passed is not a NormalReportRecordsParsedModel in model merging",
                        5,
                        8
                    )
                }

                val presentSection = presentData.records

                presentSection.addAll(currentData.records)

                val presentSummaries = presentData.groups
                val currentSummaries = currentData.groups

                // A group split across two pages is joined into the last group of the earlier page.
                if (presentSummaries.isNotEmpty() && currentSummaries.isNotEmpty()) {
                    // The casts assume each group is an EventCalendar; another type throws
                    // ClassCastException.
                    val lastPresentSummary = presentSummaries[presentSummaries.size - 1] as EventCalendar
                    val firstCurrentSummary = currentSummaries[0] as EventCalendar

                    // Groups match only when their groupValues lists are equal. Moved records go
                    // into the group and through ComposeUtils.attachRecord, and the later page's
                    // summaryValues replace the earlier ones only when non-empty.
                    if (lastPresentSummary.groupValues.size == firstCurrentSummary.groupValues.size && lastPresentSummary.groupValues == firstCurrentSummary.groupValues) {
                        for (record in firstCurrentSummary.records) {
                            lastPresentSummary.addRecord(record)
                            ComposeUtils.attachRecord(
                                lastPresentSummary, record
                            )
                        }

                        firstCurrentSummary.summaryValues?.let { values ->
                            if (values.isNotEmpty()) {
                                lastPresentSummary.summaryValues = firstCurrentSummary.summaryValues
                            }
                        }

                        // The joined group is dropped from the new page so that addAll below does
                        // not add it twice.
                        currentSummaries.remove(firstCurrentSummary)
                    }
                }

                presentSummaries.addAll(currentSummaries)

                // Groups and records come from the merge; fields, count, properties, actions and
                // extras come from the latest page.
                val modifiedData = NormalReportRecordsParsedModel(
                    presentSummaries,
                    presentSection,
                    currentData.fields,
                    currentData.recordCount,
                    currentData.properties,
                    currentData.actions,
                    currentData.extras
                )


                val nextHeaderMulti = nextFetch.header
                // The header is rebuilt from the latest page and stays null when that page has
                // none. reportInfo is kept from the first result, while pageInfo follows the
                // latest.
                val headerClone = nextHeaderMulti?.let {
                    FormHeader(
                        it.subtitle,
                        it.title,
                        it.items as ArrayList<Any>
                    )
                }

                mergedFetchesResponse = CreatorReportDataParsedModel(
                    headerClone, modifiedData, presentResponse.reportInfo, nextFetch.pageInfo
                )

            } else {
                mergedFetchesResponse = nextFetch
            }

            totalPagesCount -= fetchSize
            // Both counters move by the requested size, not by what came back, so the number of
            // requests depends only on limit unless a fetch throws.
            currentRecordsCount += fetchSize
        }
        return mergedFetchesResponse
    }

    /**
     * Requests page 1 with 50 records and returns the result without resetting or appending to
     * records.
     */
    suspend fun loadPage(bm: Boolean, component: ComponentRequest): Any? = GZipUtils.instance.getRecordsFetcher().fetchRecords(component, this, if (usesTokenPaging) {
        PagingSize(
            pageNo = 1, pageSize = 50
        )
    } else {
        PagingSize(
            pageNo = 1, pageSize = 50
        )
    }, bm, false)

    suspend fun loadNextPage(
        bm: Boolean,
        reportType: ComponentRequest,
    ): Any? {
        // Returns null once allLoaded is set. Otherwise it flags the request as load-more and asks
        // for 50 more records, positioned by the current record count or by nextPageToken,
        // returning the result without appending it here.
        if (!allLoaded) {
            reportType.isLoadMore = true
            val pageSize = 50
            val offset = records.size
            val pagingSize: PagingRequest = if (usesTokenPaging) {
                if (offset == 0) {
                    PagingSize(
                        pageNo = 1, pageSize = pageSize
                    )
                } else {
                    PagingSizeToken(
                        nextPageToken ?: throw IllegalStateException("All records loaded in the report")
                    )
                }
            } else {
                PagingSize(
                    pageNo = offset + 1, pageSize = pageSize
                )
            }
            return GZipUtils.instance.getRecordsFetcher().fetchRecords(reportType, this, pagingSize, bm, false)
        }
        return null
    }


    override fun markAllRecordsLoaded() {
        allLoaded = true
    }

    override fun setMultiSelectMode(isMultiSelectMode: Boolean) {
        this.isMultiSelectMode = isMultiSelectMode
    }

    override fun setSelectedItems(list: List<Any>, isMultiSelectMode: Boolean, isAllSelected: Boolean) {
        this.isMultiSelectMode = isMultiSelectMode
        this.isAllSelected = isAllSelected
        this.selectedItems = list

    }

    override fun getSummaryList(): ArrayList<Any> = summaries

    override fun clearRecords() = records.clear()

    override fun getRecordList(): ArrayList<RecordInfo> = records

    /**
     * A linear scan that returns the first record whose recordId equals s, or null.
     */
    override fun findRecordById(s: String): RecordInfo? {
        for (record in records) {
            if (record.recordId == s) return record
        }
        return null
    }

    /**
     * Clears the base state and then this class's flag and lists; loadUntilLimit relies on this
     * leaving records empty.
     */
    override fun reset() {
        super.reset()
        allLoaded = false
        summaries.clear()
        records.clear()
    }

    override fun isLoadingComplete(): Boolean = isAllLoaded


    /**
     * A default load targets a limit of 50, which the rounding turns into a budget of 100.
     */
    override suspend fun loadRecords(force: Boolean, componentType: ComponentRequest): Any =
        loadUntilLimit(force, componentType, 50)

}
