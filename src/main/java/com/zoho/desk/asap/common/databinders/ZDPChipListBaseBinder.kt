/*
 * Shows a fixed list of tag strings as chips. getZPlatformListData wraps each tag in pattern data
 * keyed by its index, and bindListItem writes the tag into the view keyed zpTag. Initialization
 * finishes at once and then renders the list-item segment, since the tags are already in memory
 * and nothing has to be fetched.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

open class ZDPChipListBaseBinder(context: Context, var tags: List<String>?) : ZDPortalListBinder(context) {

    var c: Context = context

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        search: String?,
        isLoadMore: Boolean
    ) {
        val arrayList = ArrayList<ZPlatformContentPatternData>()
        // Null tags yield an empty list. Ids are positions: for example, tags ["a","b"] give ids
        // "0" and "1", so duplicate tags still get distinct ids.
        tags?.forEachIndexed { index, tag ->
            arrayList.add(
                ZPlatformContentPatternData(index.toString(), tag)
            )
        }
        onListSuccess(arrayList)
    }

    override fun initialize(
        arguments: Bundle?,
        onSuccess: () -> Unit,
        onFail: (ZPlatformUIProtoConstants.ZPUIStateType) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        super.initialize(arguments, onSuccess, onFail, listUIHandler, navigationHandler)
        onSuccess()
        listUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // Only the first view keyed zpTag is set, and a payload that is not a String passes null.
        items.firstOrNull { it.key == "zpTag" }?.setData((data.data as? String))
        return items
    }
}
