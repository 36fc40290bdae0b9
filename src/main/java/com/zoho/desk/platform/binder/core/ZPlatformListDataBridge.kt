/*
 * Declares what a searchable list screen's data source must provide, on top of the same five
 * bridges as the edit-list contract. getZPlatformListData delivers rows as an ArrayList through
 * onListSuccess, or a ZPUIStateType through onFail. It also takes a nullable search string and an
 * isLoadMore flag. getLoadMoreOffset, getDiffUtil and the header, binding and render hooks all
 * have defaults. That leaves initialize and getZPlatformListData as the only members an
 * implementation must write.
 */
package com.zoho.desk.platform.binder.core

import android.os.Bundle

import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList

interface ZPlatformListDataBridge : ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge, ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    )

    /**
     * The default of -1 cannot be a valid list position.
     */
    fun getLoadMoreOffset(): Int = -1

    /**
     * The default null supplies no ZPlatformDiffUtil.
     */
    fun getDiffUtil(): ZPlatformDiffUtil? = null

    /**
     * search may be null.
     */
    fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    )

    /**
     * The default returns false and calls neither onHeaderSuccess nor onFail.
     */
    fun getZPlatformListHeaderData(
        onHeaderSuccess: (ZPlatformContentPatternData) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit
    ): Boolean = false

    /**
     * The default returns null without reading data or changing items.
     */
    fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? = null

    fun bindSectionItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? = null

    fun onListRendered(){}

}
