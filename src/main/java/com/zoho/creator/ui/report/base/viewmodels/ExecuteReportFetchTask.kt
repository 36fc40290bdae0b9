/*
 * Fetches a fresh report for the view model's component and returns the outcome through two Ref
 * holders instead of a return value. When the live-data report is a ZCReport, its record-fetch
 * criteria are collected and passed along. Otherwise the fetch runs with null criteria.
 */
package com.zoho.creator.ui.report.base.viewmodels

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import kotlin.jvm.internal.Ref

suspend fun ReportBaseViewModel.executeReportFetchTask(
    finalReport: Ref.ObjectRef<ZCReport>,
    zcException: Ref.ObjectRef<ZCException?>
) {
    try {
        val liveDataReport = reportFromLiveData
        // Criteria params are only collected for ZCReport instances
        val criteriaParams = if (liveDataReport is ZCReport) {
            val params = ArrayList<CriteriaParams?>()
            ZOHOCreatorReportUtil.addCriteriaParamsForRecordsFetch(
                liveDataReport,
                false,
                params
            )
            params
        } else {
            null
        }
        finalReport.element = ZOHOCreatorReportUtil.getReportNew(true, zcComponent!!, -1, false, criteriaParams)
    } catch (e: ZCException) {
        // On this path finalReport keeps whatever element it held before, so callers should check
        // zcException first.
        zcException.element=e
    } catch (e: CloneNotSupportedException) {
        e.printStackTrace()
    }
}
