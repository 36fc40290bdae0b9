/*
 * A GridView that exposes its protected layoutChildren, so callers can re-lay out the grid's
 * children directly.
 */
package com.zoho.creator.ui.report.calendarreport

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

internal class CustomGridView(context: Context?, attributeSet: AttributeSet?) : GridView(context, attributeSet) {
    fun relayoutChildren() {
        layoutChildren()
    }
}
