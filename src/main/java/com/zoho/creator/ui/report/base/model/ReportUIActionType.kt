package com.zoho.creator.ui.report.base.model

/**
 * A UI action a report screen asks its action handler to run: the shared ReportUIAction values, or
 * a report type's own (CalendarReportUIAction).
 */
interface ReportUIActionType
