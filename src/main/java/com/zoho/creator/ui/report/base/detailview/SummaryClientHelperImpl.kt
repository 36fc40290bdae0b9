package com.zoho.creator.ui.report.base.detailview

import androidx.lifecycle.SavedStateHandle
import com.zoho.creator.ui.report.base.zcmodelsession.helper.ReportComponentUIModelClientHelperImpl

/**
 * Builds the report model of the record summary screen from its session, as every report screen
 * does; it keeps the screen's saved state, from which the summary's arguments are read.
 */
class SummaryClientHelperImpl(val savedStateHandle: SavedStateHandle) : ReportComponentUIModelClientHelperImpl()
