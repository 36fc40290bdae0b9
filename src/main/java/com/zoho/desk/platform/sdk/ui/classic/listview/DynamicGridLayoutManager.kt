/*
 * Lets a style switch off grid scrolling: when a scroll style is present, scrolling needs both its
 * isScrollEnabled flag and GridLayoutManager's own orientation check.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.desk.platform.proto.ZPlatformUIProto

// Grid layout manager whose scrolling follows the item style's scroll setting
class DynamicGridLayoutManager(
    spanCount: Int,
    context: Context,
    val style: ZPlatformUIProto.ZPItemStyle
) : GridLayoutManager(context, spanCount) {
    /**
     * With the vertical orientation this constructor sets up, super returns false here, so
     * horizontal scrolling stays off.
     */
    override fun canScrollHorizontally(): Boolean {
        return style.scrollStyle?.let {
            it.isScrollEnabled && super.canScrollHorizontally()
        } ?: super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return style.scrollStyle?.let {
            it.isScrollEnabled && super.canScrollVertically()
        } ?: super.canScrollVertically()
    }
}
