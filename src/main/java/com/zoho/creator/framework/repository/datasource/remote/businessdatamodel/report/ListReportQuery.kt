/*
 * Builds the query for the next page of list-report records. Every factory calls one private
 * builder, which uses the report and the number of records already loaded. It returns an
 * index-based page, or a cursor-based page for an integration-form report after its first page.
 */
package com.zoho.creator.framework.repository.datasource.remote.businessdatamodel.report

import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.zoho.creator.framework.model.components.report.type.ZCReport

abstract class ListReportQuery : ReportRequestQuery() {

    /**
     * Index 1 marks the first page. A cursor query is only built after a first page, so it always
     * counts as load more.
     */
    fun isLoadMoreFetch(): Boolean {
        return when(this) {
            is IndexedListReportQuery -> fromIndex != 1
            is CursorBasedListReportQuery -> true
            else -> false
        }
    }

    companion object {

        fun getFirstSetOfRecords(
            report: ZCReport?,
            requestLimit: Int?
        ): ListReportQuery {
            // A loaded count of zero gives fromIndex 1, which is the first page.
            return getNextSetOfRecords(report, 0, requestLimit)
        }

        fun getNextSetOfRecords(
            report: ZCListReport,
            requestLimit: Int?,
        ): ListReportQuery {
            return getNextSetOfRecords(report, report.getRecords().size, requestLimit)
        }

        fun getNextSetOfRecordsQuery(
            report: ZCReport?,
            currentRecordsSize: Int,
            requestLimit: Int?
        ): ListReportQuery {
            return getNextSetOfRecords(report, currentRecordsSize, requestLimit)
        }

        private fun getNextSetOfRecords(
            report: ZCReport?,
            currentRecordsSize: Int,
            sRequestLimit: Int?
        ): ListReportQuery {
            val defaultLimit = 50
            // Integration-form reports page by cursor, so here the loaded count only tells whether
            // this is the first request.
            if (report != null && report.isIntegrationForm) {
                if (currentRecordsSize == 0) {
                    return IndexedListReportQuery(1, sRequestLimit ?: defaultLimit)
                } else {
                    val nextRecordsSetCursor = report.getNextRecordSetCursor()
                    if (nextRecordsSetCursor == null) {
                        // A missing cursor is treated as an error, not as an empty page.
                        throw IllegalStateException("All records loaded in the report")
                    } else {
                        return CursorBasedListReportQuery(nextRecordsSetCursor)
                    }
                }
            }
            // Example: with 50 records loaded and a null limit, the query asks for 50 records
            // starting at index 51.
            val limit = sRequestLimit ?: defaultLimit
            // For paginated report, fromIndex will be currentRecordsSize + 1.
            val fromIndex = currentRecordsSize + 1
            return IndexedListReportQuery(fromIndex, limit)
        }
    }
}
