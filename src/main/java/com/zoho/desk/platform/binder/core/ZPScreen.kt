package com.zoho.desk.platform.binder.core

import android.os.Bundle
import com.zoho.desk.platform.binder.core.action.ZPActionBridge
import com.zoho.desk.platform.binder.core.action.ZPScreenActionBridge
import com.zoho.desk.platform.binder.core.action.ZPSystemActionBridge
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.binder.core.data.ZPScreenDataSource
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler
import com.zoho.desk.platform.binder.core.util.ZPBackPress
import com.zoho.desk.platform.binder.core.util.ZPCoreBinder
import com.zoho.desk.platform.binder.core.util.ZPRender
import com.zoho.desk.platform.binder.core.util.ZPRenderUIType
import com.zoho.desk.platform.binder.core.util.ZPRendering
import com.zoho.desk.platform.binder.core.util.ZPScreenSegmentType
import com.zoho.desk.platform.binder.core.util.ZPUIStateType

/**
 * A screen's binder for the component renderer: it gets the screen's handler, fills the data of
 * each segment and UI state, and chooses which segments to draw.
 */
interface ZPScreen : ZPCoreBinder, ZPRendering, ZPActionBridge, ZPScreenActionBridge, ZPSystemActionBridge {

    fun onScreenHandler(screenHandler: ZPScreenHandler)

    fun prepareScreenData(dataSource: ZPScreenDataSource)

    fun prepareUIStateData(uiStateType: ZPUIStateType, prepareDataItem: (ZPDataItem) -> Unit)

    /**
     * Hands each segment to draw to [renderSegment], in the order it is drawn.
     */
    fun doRender(renderSegment: (ZPScreenSegmentType) -> Unit)

    fun onBackPressed(backPress: ZPBackPress)

    fun onResultData(requestKey: String, data: Bundle?)

    fun resumeFromBackStack()

    override fun render(type: ZPRenderUIType): ZPRender? = null
}
