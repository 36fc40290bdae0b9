package com.zoho.creator.ui.report.map

import com.zoho.creator.ui.report.base.interfaces.ReportFragmentContainerUIBuilderHelper

/**
 * The container (report screen or page embed) a map report fragment is shown in: it builds the
 * report's display properties, title, filter drop-down and options menu.
 */
interface MapReportFragmentContainerUIBuilderHelper : ReportFragmentContainerUIBuilderHelper
