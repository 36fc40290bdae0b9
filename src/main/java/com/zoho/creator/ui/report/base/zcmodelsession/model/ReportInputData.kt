package com.zoho.creator.ui.report.base.zcmodelsession.model

import com.zoho.creator.framework.businessusecase.LoadedReportInfo
import com.zoho.creator.ui.base.zcmodelsession.model.components.interfaces.InputData

/**
 * Input for building a report session's model: the report as already loaded elsewhere (filters,
 * sort and search applied), passed on so the same view is fetched again.
 */
class ReportInputData(val loadedReportInfo: LoadedReportInfo?) : InputData
