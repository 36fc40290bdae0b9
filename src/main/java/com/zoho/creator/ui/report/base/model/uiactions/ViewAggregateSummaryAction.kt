package com.zoho.creator.ui.report.base.model.uiactions

import com.zoho.creator.ui.report.base.model.UIActionInfo

/**
 * Info of ReportUIAction.VIEW_AGGREGATE_SUMMARY: the summary screen reads the report from the
 * container session, so the action carries nothing.
 */
class ViewAggregateSummaryAction : UIActionInfo
