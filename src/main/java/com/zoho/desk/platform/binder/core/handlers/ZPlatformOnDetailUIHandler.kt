package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType

interface ZPlatformOnDetailUIHandler : ZPlatformOnUIHandler {
    /**
     * Sets whether the UI is in an expanded state.
     *
     * @param expand `true` to expand the UI; `false` to collapse it.
     */
    fun setExpanded(expand: Boolean, animate: Boolean = false)

    /**
     * viewKey selects the view to scroll; x and y are passed as given.
     */
    fun scrollTo(x: Int, y: Int, isSmoothScroll: Boolean, viewKey: String)

    fun refresh()

    fun updateHeaderItemUI(viewData: ZPlatformViewData)

    fun updateHeaderItemUI(viewData: ArrayList<ZPlatformViewData>)


    /**
     * The default body is empty, so result is never called unless an implementation overrides
     * this.
     */
    fun getViewOffsetTop(
        segmentType: ZPSegmentType,
        viewData: ZPlatformViewData? = null,
        result: (Number) -> Unit
    ) {

    }

}
