/*
 * Declares list-screen operations over ZPlatformOnUIHandler: adding, updating and removing
 * ZPlatformContentPatternData items singly or in batches, optionally at a position, with load
 * more, scrolling, search and refresh. It matches ZPlatformOnBottomSheetUIHandler's list methods,
 * adds search and an animate flag on setExpanded, and omits updateListItemUI.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

interface ZPlatformOnListUIHandler : ZPlatformOnUIHandler {
    /**
     * Sets whether the UI is in an expanded state.
     *
     * @param expand `true` to expand the UI; `false` to collapse it.
     */
    fun setExpanded(expand: Boolean, animate: Boolean = false) {}

    /**
     * No position is given here, unlike the overloads that take one.
     */
    fun insertData(data: ZPlatformContentPatternData)

    fun insertData(data: ArrayList<ZPlatformContentPatternData>)

    fun updateData(data: ZPlatformContentPatternData)

    fun updateData(data: ZPlatformContentPatternData, position: Int)

    fun enableLoadMore(enableLoadMore: Boolean)

    fun insertData(data: ZPlatformContentPatternData, position: Int)

    fun insertData(data: ArrayList<ZPlatformContentPatternData>, position: Int)

    fun removeData(data: ZPlatformContentPatternData)

    fun removeData(data: List<ZPlatformContentPatternData>)

    fun clearData()

    fun scrollToPosition(position: Int, isSmoothScroll: Boolean)

    fun updateData(data: ZPlatformContentPatternData, viewData: ZPlatformViewData)

    fun updateData(data: ZPlatformContentPatternData, viewDataList: List<ZPlatformViewData>)

    /**
     * Takes the query as a plain String.
     */
    fun search(searchQuery: String)

    fun refresh()

}
