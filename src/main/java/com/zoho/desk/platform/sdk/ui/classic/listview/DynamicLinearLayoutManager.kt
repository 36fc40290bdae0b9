/*
 * Applies the same scroll gating to a linear list of the given orientation, never reversed; here
 * the style may be null, and a null style or scroll style leaves the decision to
 * LinearLayoutManager.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.desk.platform.proto.ZPlatformUIProto

class DynamicLinearLayoutManager(
    orientation: Int,
    context: Context,
    val style: ZPlatformUIProto.ZPItemStyle?
) : LinearLayoutManager(context, orientation, false) {
    override fun canScrollHorizontally(): Boolean {
        return style?.scrollStyle?.let {
            it.isScrollEnabled && super.canScrollHorizontally()
        } ?: super.canScrollHorizontally()
    }

    override fun canScrollVertically(): Boolean {
        return style?.scrollStyle?.let {
            it.isScrollEnabled && super.canScrollVertically()
        } ?: super.canScrollVertically()
    }
}
