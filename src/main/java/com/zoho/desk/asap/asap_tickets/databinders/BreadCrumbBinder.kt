/*
 * Shows a breadcrumb trail as a list, with one row for each entry in breadCrumbTitles. Each row's
 * uniqueId is its position written as a string. bindListItem parses that position to pick the
 * label text, and doPerform passes it to breadCrumbClickHandler. Both lists are public and must be
 * filled before the data is requested.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle

import com.zoho.desk.asap.asap_community.databinders.BinderActionHandler
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

internal class BreadCrumbBinder(
    context: Context,
    private val breadCrumbClickHandler: BinderActionHandler
) : ZDPortalListBinder(context) {

    var breadCrumbTitles: ArrayList<String> = arrayListOf()
    var breadCrumbPaths: ArrayList<String> = arrayListOf()

    override fun initialize(
        pageData: Bundle?,
        collapseCallBack: () -> Unit,
        performAction: (Any) -> Unit,
        listUiHandler: ZPlatformOnListUIHandler,
        navHandler: ZPlatformOnNavigationHandler
    ) {
        // Only the collapse callback runs here. super.initialize is not called, and none of the
        // handlers passed in are kept by this method.
        collapseCallBack.invoke()
    }

    override fun getZPlatformListData(
        successCallBack: (Any) -> Unit,
        failureCallBack: (Any) -> Unit,
        ref: String?,
        isCombinedDataCall: Boolean
    ) {
        val dataList = arrayListOf<ZPlatformContentPatternData>()
        // The index becomes uniqueId, so the ids are always "0", "1", … in title order. An empty
        // title list produces an empty list, which is still passed to successCallBack.
        breadCrumbTitles.forEachIndexed { index, title ->
            dataList.add(
                ZPlatformContentPatternData(
                    uniqueId = index.toString(),
                    data = title
                )
            )
        }
        successCallBack.invoke(dataList)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val patternData = data.data
        val currentTitle = patternData as? String
        list.forEach {
            when (it.key) {
                "breadCrumbLabel" -> {
                    // Every row built by getZPlatformListData has a numeric uniqueId. A
                    // non-numeric id would make toInt throw.
                    val index = data.uniqueId.toInt()
                    // Prefer the path entry for this position, fall back to the item's title
                    var title = if (breadCrumbPaths.size > index) {
                        breadCrumbPaths[index]
                    } else {
                        null
                    }
                    if (title == null) {
                        title = currentTitle.orEmpty()
                    }

                    // Worked example: with breadCrumbPaths ["Home", ":Tickets "] and index 1, the
                    // path ":Tickets " loses its leading colon and is trimmed to "Tickets". At
                    // index 2 the path list is too short, so the row's own title is used instead.
                    if (title.startsWith(':')) {
                        title = title.substring(1)
                    }
                    it.setData(title.trim())
                }

                "breadCrumbIcon" -> {
                    it.setBasicAccessibilityData(null, null, ZPlatformViewData.AccessibilityStatus.DISABLE_ACCESSIBILITY)
                    it.setImageData(
                        localDrawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right)
                    )
                }
            }
        }
        return list
    }

    override fun doPerform(actionId: String, data: ZPlatformPatternData?) {
        super.doPerform(actionId, data)
        when (actionId) {
            "breadCurmbClick" -> {
                // A null data gives 0, so the first crumb is chosen. Otherwise the uniqueId string
                // is parsed back into the position that getZPlatformListData assigned.
                breadCrumbClickHandler.invoke((data?.uniqueId ?: 0).toString().toInt())
            }
        }
    }

}
