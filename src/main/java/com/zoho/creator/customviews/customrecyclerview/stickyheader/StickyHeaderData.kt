package com.zoho.creator.customviews.customrecyclerview.stickyheader

import android.view.View

/**
 * The header pinned over the top of a list, and how far it is pushed up by the next header.
 */
abstract class StickyHeaderData {

    var mHeaderViewOffSetDy: Float = 0f

    abstract fun getHeaderView(): View?
}
