package com.zoho.creator.ui.report.base.detailview

import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor

/**
 * Record actions started from a record summary ([fragment] showing [report] in [activity]): the
 * summary takes over none of them and adds nothing to the intents the handler starts, so every
 * action runs the handler's own way (the interface's defaults).
 */
class ReportActionClientInterceptorForSummary(
    val activity: ZCBaseActivity,
    val report: ZCReport,
    val fragment: DetailViewListFragment
) : ReportActionClientInterceptor
