/*
 * Shows a menu of action fields in a bottom sheet and returns the chosen entry. initialize decodes
 * the "menuData" JSON into actionItems, requests a data update and asks for list-item rendering.
 * getZPlatformListData wraps each stored item as list content. bindListItem fills the icon, label
 * and count views of each row. A "zpSelection" action sends the chosen item's id back under
 * "selectedMenu", keyed by reqKey.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

import kotlin.jvm.functions.Function0
import unnamed.UnaryFunction
import unnamed.ViewAndMathUtils

class ZDPBottomSheetActionBinder(val context: Context) : BaseBottomSheetDataBinder() {

    /**
     * Written only in initialize and read when the list is built, so the order of rows follows the
     * JSON order.
     */
    private val actionItems = arrayListOf<ZDPActionField>()

    private val gson = Gson()

    override fun getZPlatformListData(
        nextListData: UnaryFunction<Any?>,
        itemCacheData: UnaryFunction<Any?>,
        isLoadMore: Boolean
    ) {
        val list = arrayListOf<ZPlatformContentPatternData>()
        actionItems.forEach {
            // An item without an id gets "" as its key, so several such items share one key.
            list.add(ZPlatformContentPatternData(it.id?:"",it))
        }
        // The whole list is delivered in one call whatever isLoadMore says, so there are no
        // further pages.
        nextListData.invoke(list)
    }

    override fun doPerform(action: String, patternData: ZPlatformPatternData?) {
        super.doPerform(action, patternData)
        val data =  patternData as? ZPlatformContentPatternData
        // If the pattern data is not a ZDPActionField, uData is null and "selectedMenu" is put
        // into the bundle as null.
        val uData = data?.data as? ZDPActionField
        when(action) {
            "zpSelection" -> {
                val bundle =  Bundle().apply {
                    putString("selectedMenu",uData?.id)
                }
                navHandler?.setResultAndFinish(reqKey,bundle)
            }
        }
    }

    override fun initialize(
        bundle: Bundle?,
        updateData: Function0<Unit>,
        itemCacheData: UnaryFunction<Any?>,
        uiHandler: ZPlatformOnBottomSheetUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        // Runs first so that the handlers and reqKey are set before the list is refreshed.
        super.initialize(bundle, updateData, itemCacheData, uiHandler, navHandler)
        // Menu entries arrive as a JSON list of action fields
        bundle?.getString("menuData")?.let {
            // Clearing first means a repeated initialize replaces the entries instead of appending
            // to them. Without "menuData" the earlier items stay.
            actionItems.clear()
            // The TypeToken keeps the element type, so Gson builds ZDPActionField objects rather
            // than generic maps.
            val type = object : TypeToken<ArrayList<ZDPActionField>>() {}.getType()
            val itemList = gson.fromJson<ArrayList<ZDPActionField>>(it, type)
            actionItems.addAll(itemList)
        }
        // Called even when "menuData" is missing, so the list still refreshes using whatever items
        // are held.
        updateData()
        uiHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        this.navHandler = navHandler
    }

    override fun bindListItem(
        pattern: ZPlatformContentPatternData,
        dataArray: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val patternData = ViewAndMathUtils.getPatternData(pattern, dataArray)
        val data = patternData as? ZDPActionField
        dataArray.forEach {
            when(it.key) {
                "zpitemicon"-> {
                    it.setBasicAccessibilityData(AccessibilityStatus = ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    // The icon stays hidden when there is no icon or no image could be set
                    if(data?.icon?.let { icon -> it.setImageData(drawable = deskCommonUtil.getDrawable(context, icon)) } == null) {
                        it.setHide(true)
                    }
                }
                "zpitemlabel"-> {
                    // A null label is passed through as it is.
                    it.setData(data?.label)
                }
                "zpItemIconCount"-> {
                    // The count view is visible for any iconMessage that is not null.
                    it.setHide(data?.iconMessage ==null)
                    it.setData(data?.iconMessage)
                }
            }
        }
        return dataArray
    }

}
