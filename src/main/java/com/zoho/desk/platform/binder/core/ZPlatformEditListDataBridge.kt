/*
 * Declares what an edit-list screen's data source must provide, on top of the base, initialise,
 * action, utility and input-action bridges it extends. initialize takes the launch arguments,
 * success and failure callbacks, and the edit-list UI and navigation handlers.
 * getZPlatformEditListData hands back one content item, which may be null, through onSuccess, or a
 * ZPUIStateType through onFail. Because results come back through callbacks, an implementation can
 * answer later. Only initialize and getZPlatformEditListData lack defaults.
 */
package com.zoho.desk.platform.binder.core

import android.os.Bundle

import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList

interface ZPlatformEditListDataBridge : ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    )

    /**
     * Unlike the list bridge, this yields at most one item rather than an ArrayList.
     */
    fun getZPlatformEditListData(
        onSuccess: (ZPlatformContentPatternData?) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    )

    /**
     * The default returns false and invokes neither callback.
     */
    fun getZPlatformListHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ): Boolean = false

    /**
     * The default returns null and leaves the passed items list untouched.
     */
    fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? = null

    fun bindSectionItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? = null

    /**
     * The default body is empty.
     */
    fun onListRendered(){}

}
