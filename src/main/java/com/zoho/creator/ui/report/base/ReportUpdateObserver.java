package com.zoho.creator.ui.report.base;

import com.zoho.creator.framework.model.components.report.type.ZCReport;

/**
 * A screen showing a report that wants the report again when another screen has fetched a newer
 * copy of it (subscribed through ZCViewUtil.subscribeToReportUpdates under the report's unique id).
 */
public interface ReportUpdateObserver {
    void onReportUpdated(ZCReport report);
}
