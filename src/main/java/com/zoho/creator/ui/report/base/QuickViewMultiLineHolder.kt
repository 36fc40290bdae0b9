package com.zoho.creator.ui.report.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Views of the quick-view cells that show long text with a show more/less toggle.
 */
object QuickViewMultiLineHolder {

    /**
     * A multi-line or rich-text cell: [container] holds the text frame (child 0, with the
     * ShowMoreTextView) and the show more/less button (child 1).
     */
    class MultiLineHolder(context: Context, parentView: ViewGroup) {
        val container: FrameLayout = LayoutInflater.from(context)
            .inflate(R.layout.rep_quickview_multiline_layout, parentView, false) as FrameLayout
    }
}
