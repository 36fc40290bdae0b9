package com.zoho.creator.ui.report.base.detailview

import android.graphics.drawable.Drawable
import com.zoho.creator.ui.report.base.ReportCustomProperties

/**
 * Display settings for the record summary: whether record comments are shown (embedded summaries
 * turn them off) and the background of the comments bar at the bottom (a list report's bottom
 * sheet gives its own).
 */
class DetailViewCustomProperties : ReportCustomProperties() {
    var recordCommentsEnabled: Boolean = true

    @Transient
    var commentsFooterBarBackground: Drawable? = null
}
