/*
 * Base for list item rows: a full-width, wrap-content, vertical LinearLayout built from a ZPItem
 * and a ClassicConfig. bindData stores the list data bridge from the bound data and applies item
 * style and accessibility. showErrorScreen renders an error segment into the row, using a config
 * from createUiManager that wires in the stored bridge, so bindData with list data has to run
 * first.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import com.zoho.desk.platform.sdk.ZPlatformSDK
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper
import com.zoho.desk.platform.sdk.ui.classic.screens.ToolbarHelper

abstract class BaseListItemView(
    context: Context, val item: ZPlatformUIProto.ZPItem, val uiManager: ClassicConfig
) : LinearLayout(context) {
    var listDataBridge: ZPlatformListDataBridge? = null
    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    open fun bindData(key: String, data: ZPlatformViewData?) {
        listDataBridge = data?.listDataValue?.listDataBridge
        // The bridge goes to the config's dispatchData callback only when both exist.
        listDataBridge?.let { bridge -> uiManager.dispatchData?.let { it(bridge) } }
        ViewStyleHelper.applyItemStyle(item, uiManager, data,
            styleApplier = StyleApplier(this@BaseListItemView, data)
        )
        ViewLayoutUtils.applyAccessibility(
            this@BaseListItemView,
            data?.accessibilityValue,
            ZPlatformSDK.getConfiguration(uiManager.dataProvider.configurationKey).accessibility,
            false
        )
    }

    fun showErrorScreen(layoutType: ZPlatformUIProtoConstants.ZPUIStateType) {
        val dataProvider = uiManager.dataProvider
        // The segment comes from the data holder, keyed by state type; forNumber maps the type's
        // number back to the same enum value.
        val errorScreen: ZPlatformUIProto.ZPSegment? = dataProvider.dataHolder.segments?.get(
            ZPlatformUIProtoConstants.ZPUIStateType.forNumber(layoutType.number)
        )
        // With no segment for this state, nothing renders and visibility stays as it was.
        errorScreen?.let {
            val binder = ErrorBinder(this@BaseListItemView, layoutType)
            ToolbarHelper.renderSegment(
                this@BaseListItemView,
                "errorScreen",
                it,
                binder,
                createUiManager(),
                null
            )
            visibility = View.VISIBLE
        }
    }

    fun createUiManager(): ClassicConfig {
        val listener = ActionHandler(this@BaseListItemView)
        val bridge = listDataBridge
        // The cast requires listDataBridge to be set and to implement ZPlatformInputActionBridge;
        // otherwise it throws.
        return uiManager.copy(
            actionHandler = listener, inputActionBridge = bridge as ZPlatformInputActionBridge,
            listDataBridge = bridge
        )
    }
}
