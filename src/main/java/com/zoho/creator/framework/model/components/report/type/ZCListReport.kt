/*
 * Represents a flat list report whose records sit in one list and are fetched from the report
 * repository in pages of 50. A reload clears the records, the groups and the end flag, then
 * requests batches of at most 200 and appends each parsed response. It keeps going until the list
 * exceeds the requested count, the end is flagged or the budget is spent. loadMore asks for the
 * next page only while the end flag is unset, and a map-type report always reports its end as
 * reached. The getReloadRecords variants return parsed models instead of storing them, merging the
 * batches when several requests are needed.
 */
package com.zoho.creator.framework.model.components.report.type

import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCComponentType
import com.zoho.creator.framework.model.components.report.InternalGroupingSupportedReport
import com.zoho.creator.framework.model.components.report.ZCGroup
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report.ListReportQuery
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.components.report.ReportModelMergeHelperUtil
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

open class ZCListReport(
    zcApp: ZCApplication,
    componentType: ZCComponentType,
    componentName: String,
    componentLinkName: String,
) :
    ZCReport(zcApp, componentType, componentName, componentLinkName),
    InternalGroupingSupportedReport {
    /**
     * Cleared together with the records by internalObjectCacheClear.
     */
    override val groups: ArrayList<ZCGroup> = ArrayList<ZCGroup>()
    val records = ArrayList<ZCRecord>()
    internal var lastReached = false
    /**
     * For a MAP report this is always true, so loadMore returns null without a request.
     */
    val isLastReached: Boolean
        get() = if (type == ZCComponentType.MAP) true else lastReached

    fun setLastReached(lastReached: Boolean) {
        this.lastReached = lastReached
    }

    override fun isLastReachedForReport(): Boolean {
        return isLastReached
    }

    override fun setIsLastReachedForReport(isLastReached: Boolean) {
        lastReached = isLastReached
    }

    override fun clearRecords() {
        this.records.clear()
    }

    override fun setIsGrouped(isGrouped: Boolean, isSummaryEnabled: Boolean, groupFields: List<Any>) {
        super.setIsGrouped(isGrouped, isSummaryEnabled, groupFields)
    }

    override fun setIsGrouped(isGrouped: Boolean) {
        super.setIsGrouped(isGrouped)
    }

    override fun getRecord(recordId: String): ZCRecord? {
        return Companion.getRecordFromList(this.records, recordId)
    }

    override fun getAllRecords(): List<ZCRecord> {
        // Returns the same list object the report appends to, not a copy.
        return this.records
    }

    override suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent) {
        // Uses a page fetch count of 50, which the rounding below turns into a target of 100
        // records.
        reloadRecords(ignorePagination, ignoreTask, curComp, 50)
    }

    /**
     * Fetches only the first 50 records and returns them without touching the stored list.
     */
    open suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent): ReportDataParsedModel? {
        val params = ListReportQuery.getFirstSetOfRecords(this, 50)
        val repo = ZOHOCreator.daggerAppComponent.reportRepository
        return repo.getRecords(curComp, this, params, ignorePagination, ignoreTask)
    }

    suspend fun loadMore(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent, curRCount: Int = -1): ReportDataParsedModel? {
        // Zero or a negative count, including the default -1, falls back to 50.
        val fetchCount: Int = if (curRCount <= 0) 50 else curRCount
        if (!isLastReached) {
            // Set only when a request is actually made.
            curComp.isFetchForLoadMore = true
            val nextParams = ListReportQuery.getNextSetOfRecords(this, fetchCount)
            val repo = ZOHOCreator.daggerAppComponent.reportRepository
            return repo.getRecords(curComp, this, nextParams, ignorePagination, ignoreTask)
        }
        return null
    }

    suspend fun getReloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent, pageFetchCount: Int): ReportDataParsedModel? {
        var model: ReportDataParsedModel? = null
        var recordCount = pageFetchCount + 50
        var appendCount = 0
        // Rounds down to a multiple of 50, which always leaves room for one page beyond
        // pageFetchCount: 120 becomes 170 and then 150, and 100 stays 150.
        recordCount -= recordCount % 50
        // With a total of 450, the requests ask for 200, 200 and 50 records, with appendCount at
        // 0, 200 and 400.
        while (recordCount > 0) {
            // at most 200 records per request
            val batchRecordCount = if (recordCount >= 200) 200 else recordCount
            val params = ListReportQuery.getNextSetOfRecordsQuery(this, appendCount, batchRecordCount)
            val repo = ZOHOCreator.daggerAppComponent.reportRepository
            val internalModel = repo.getRecords(curComp, this, params, ignorePagination, ignoreTask)
            // The first batch is taken as it is; each later one is merged into the running model.
            model = if (model != null) {
                ReportModelMergeHelperUtil.getMergedReportDataParsedModel(this, model, internalModel)
            } else internalModel
            recordCount -= batchRecordCount
            appendCount += batchRecordCount
        }
        return model
    }

    suspend fun reloadRecords(ignorePagination: Boolean, ignoreTask: Boolean, curComp: ZCComponent, pageFetchCount: Int) {
        internalObjectCacheClear()
        var recordCount = pageFetchCount + 50
        recordCount -= recordCount % 50
        // The loop runs at least once and stops when the list holds more than pageFetchCount
        // records, the end is flagged or the budget reaches zero.
        do {
            // at most 200 records per request
            val batchRecordCount = if (recordCount <= 200) recordCount else
                200
            val params = ListReportQuery.getNextSetOfRecords(this, batchRecordCount)
            val repo = ZOHOCreator.daggerAppComponent.reportRepository
            val model = repo.getRecords(curComp, this, params, ignorePagination, ignoreTask)
            val loadedRecordCount = this@ZCListReport.records.size
            this@ZCListReport.addRecords(model)
            // The budget drops by the records actually added, measured by list growth, so a short
            // response leaves budget for another request unless the end was flagged.
            val loadedRecords = this@ZCListReport.records.size - loadedRecordCount
            recordCount -= loadedRecords
        } while (this@ZCListReport.records.size <= pageFetchCount && !isLastReached && recordCount > 0)
    }

    fun addRecords(records: List<ZCRecord>) {
        this.records.addAll(records)
        // Any append shorter than 50, including an empty one, marks the end.
        if (records.size < 50) {
            lastReached = true
        }
    }

    /**
     * Resets the paging flag, groups and records after the base clearing, so the next load starts
     * from the first record.
     */
    override fun internalObjectCacheClear() {
        super.internalObjectCacheClear()
        this.lastReached = false
        this.groups.clear()
        this.records.clear()
    }
}
