/*
 * Declares the list operations a bottom sheet exposes on top of ZPlatformOnUIHandler: inserting,
 * updating and removing ZPlatformContentPatternData items, toggling load more, scrolling and
 * refreshing. Overloads differ in whether they take one item or a collection, and in whether they
 * take an explicit position.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

interface ZPlatformOnBottomSheetUIHandler : ZPlatformOnUIHandler {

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

    /**
     * The default body is empty, so an implementation may leave expand requests unhandled.
     */
    fun setExpanded(expand: Boolean) {}

    fun scrollToPosition(position: Int, isSmoothScroll: Boolean)

    fun updateData(data: ZPlatformContentPatternData, viewData: ZPlatformViewData)

    fun updateData(data: ZPlatformContentPatternData, viewDataList: List<ZPlatformViewData>)

    /**
     * Addresses the item by its uniqueId rather than by a position or its data object.
     */
    fun updateListItemUI(uniqueId: String, viewData: ZPlatformViewData)

    fun refresh()


}
