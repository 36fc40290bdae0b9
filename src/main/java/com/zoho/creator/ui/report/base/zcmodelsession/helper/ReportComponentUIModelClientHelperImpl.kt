/*
 * Builds the report UI model holder for a component session. It fetches the report through
 * `ZCReportBusinessUtil` from the session object and any preloaded report info, converts it with
 * `ZOHOCreator.getBaseReportFromCurrentReport`, and wraps the resulting `baseReport` in a new
 * `ReportUIModelHolder`.
 */
package com.zoho.creator.ui.report.base.zcmodelsession.helper

import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ClientHelper
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.ZCComponentUIModelHolder
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportInputData
import com.zoho.creator.ui.report.base.zcmodelsession.model.ReportUIModelHolder

open class ReportComponentUIModelClientHelperImpl  : ClientHelper{
    override suspend fun handleInput(zcComponentSessionInfo: ZCComponentSessionInfo, inputData: InputData?): ZCComponentUIModelHolder {
        // Null input is allowed and leaves `loadedReportInfo` null; input of another `InputData`
        // type throws ClassCastException.
        val reportInputData = inputData as ReportInputData?
        val zcReport = ZCReportBusinessUtil.getReport(
            component = zcComponentSessionInfo.sessionObject as ZCComponent?,
            loadedReportInfo = reportInputData?.loadedReportInfo
        )
        // Throws NullPointerException when `getReport` returns null, so `handleInput` fails rather
        // than returning an empty holder.
        val updatedReport = ZOHOCreator.getBaseReportFromCurrentReport(report = zcReport!!)
        return ReportUIModelHolder(report = updatedReport.baseReport)
    }
}
