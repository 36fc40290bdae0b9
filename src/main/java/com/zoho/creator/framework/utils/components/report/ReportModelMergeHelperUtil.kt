/*
 * Merges two parsed pages into one model. If either side is not a list model with normal records,
 * one of the inputs is returned as it is.
 */
package com.zoho.creator.framework.utils.components.report

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.parser.components.report.model.CreatorReportDataParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.NormalReportRecordsParsedModel
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel

/** Joins two pages of a list report into one model, the second page's paging state winning. */
object ReportModelMergeHelperUtil {

    /**
     * report is not read. The result is a new model unless a fallback returns one of the inputs.
     */
    @JvmStatic
    fun getMergedReportDataParsedModel(report: ZCReport, first: ReportDataParsedModel,
                                       second: ReportDataParsedModel?): ReportDataParsedModel {
        // If first is not a Creator model, the result is second, or first when second is null.
        val firstModel = first as? CreatorReportDataParsedModel ?: return second ?: first
        // A null or non-Creator second returns first unchanged.
        val secondModel = second as? CreatorReportDataParsedModel ?: return first
        // Here second is non-null, so it is returned when first has no normal records.
        val firstRecords = firstModel.recordsParsedModel as? NormalReportRecordsParsedModel ?: return second
        // If second has no normal records, first is kept.
        val secondRecords = secondModel.recordsParsedModel as? NormalReportRecordsParsedModel ?: return first
        // Groups and records are first then second: 50 records plus 50 gives 100. Grouping,
        // grouped link names (with first as fallback), last-reached and cursor come from second;
        // isFirstEntry comes from first.
        val merged = NormalReportRecordsParsedModel(firstRecords.groups + secondRecords.groups,
            firstRecords.records + secondRecords.records, secondRecords.isGrouped, firstRecords.isFirstEntry,
            secondRecords.groupedListLinkNames ?: firstRecords.groupedListLinkNames, secondRecords.isLastReached,
            secondRecords.recordCursor)
        // Sub-meta info is second's, falling back to first's; the data state is always second's.
        return CreatorReportDataParsedModel(secondModel.subMetaInfo ?: firstModel.subMetaInfo, merged, secondModel.dataState)
    }
}
