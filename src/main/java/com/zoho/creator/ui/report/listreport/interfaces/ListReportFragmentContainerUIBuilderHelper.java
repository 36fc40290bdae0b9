package com.zoho.creator.ui.report.listreport.interfaces;

import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper;

/**
 * The container (report screen or page embed) a list or table report fragment is shown in: it
 * builds the report's display properties, title, filter drop-down and options menu.
 */
public interface ListReportFragmentContainerUIBuilderHelper extends ReportFragmentContainerUIBuilderHelper {
}
