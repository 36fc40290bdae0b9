package com.zoho.creator.ui.report.base.detailview.uibuilder

import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * Kept as the tag of a record summary page's root view: the page number and comment count views
 * found once when the page is built, and the record the page shows now.
 */
class DetailViewUIContextHolder {
    var pageNumberView: ZCCustomTextView? = null
    var commentCountView: ZCCustomTextView? = null
    var baseRecordContextHolder: BaseRecordContextHolder? = null

    /** The record shown on the page, or null before one was set. */
    val mappedRecord: ZCRecord?
        get() = baseRecordContextHolder?.mappedRecord
}
