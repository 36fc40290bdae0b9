/*
 * Declares edit-list operations over ZPlatformOnUIHandler: updating and refreshing items,
 * addressing list items by uniqueId for UI updates and focus, toggling item visibility and
 * scrolling.
 */
package com.zoho.desk.platform.binder.core.handlers

import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

interface ZPlatformOnEditListUIHandler : ZPlatformOnUIHandler {

    fun updateData(data: ZPlatformContentPatternData)

    fun refresh()

    fun updateListItemUI(uniqueId: String, viewData: ZPlatformViewData)

    /**
     * Pairs an item's uniqueId with a key, whereas requestFocusItemUI takes a key alone.
     */
    fun requestFocusListItemUI(uniqueId: String, key: String)

    /**
     * One flag applies to every item in the list.
     */
    fun updateListItemVisibility(
        data: List<ZPlatformContentPatternData>,
        isHide: Boolean
    )

    fun updateListItemVisibility(
        data: ZPlatformContentPatternData,
        isHide: Boolean
    )

    fun scrollToPosition(position: Int, isSmoothScroll: Boolean)
}
