/*
 * Contract for a bottom sheet's data source, combining the base, initialise, action, utility and
 * input-action bridges. It is initialised with arguments, result callbacks and the bottom-sheet UI
 * and navigation handlers, then supplies list content through callbacks. Binding, diffing, paging
 * offset and sheet-state hooks have default bodies, so an implementer must write only initialize
 * and getZPlatformListData.
 */
package com.zoho.desk.platform.binder.core

import android.os.Bundle
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList

interface ZPlatformBottomSheetDataBridge : ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge,
    ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    /**
     * Reports the outcome by calling onSuccess, or onFail with a UI state type; nothing is
     * returned.
     */
    fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    )

    /**
     * The items are delivered through onSuccess rather than returned, and isLoadMore is passed in
     * unchanged by the caller.
     */
    fun getZPlatformListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        isLoadMore: Boolean
    )

    /**
     * Both bind defaults return null and ignore data and items.
     */
    fun bindSectionItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        return null
    }

    fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData>? {
        return null
    }

    fun getDiffUtil(): ZPlatformDiffUtil? {
        return null
    }

    /**
     * Returns -1 unless overridden.
     */
    fun getLoadMoreOffset(): Int {
        return -1
    }

    /**
     * Empty by default, as is onExpanded.
     */
    fun onStateChanged(newState: Int) {

    }

    fun onExpanded() {

    }

}
