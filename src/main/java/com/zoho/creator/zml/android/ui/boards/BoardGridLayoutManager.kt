package com.zoho.creator.zml.android.ui.boards

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid of a board's records. The board sits inside the page's own scroll view, so the grid lays
 * out all its rows and never scrolls by itself.
 */
internal class BoardGridLayoutManager(spanCount: Int, context: Context) : GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = false
}
