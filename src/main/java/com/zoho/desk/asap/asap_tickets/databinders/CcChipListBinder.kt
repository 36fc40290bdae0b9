/*
 * Chip list binder for CC addresses held as plain strings. Clearing a chip removes its row from
 * the UI, drops the string from tags when the row's id is all digits, and reports the whole list
 * under listKey through onCcChanged. Each chip's clear icon gets its accessibility text and close
 * drawable.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.text.TextUtils
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPChipListBaseBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

class CcChipListBinder(
    context: Context, val listKey: String,
    cc: ArrayList<String>,
    val onCcChanged: ((String, ArrayList<String>) -> Unit)?
) : ZDPChipListBaseBinder(
    context,
    cc
) {

    @Suppress("UNCHECKED_CAST")
    override fun doPerform(s: String, data: ZPlatformPatternData) {
        // The base handling runs first, then the clear action is handled here.
        super.doPerform(s, data)
        when (s) {
            "clearCcChip" -> {
                val zPlatformContentPatternData = data as? ZPlatformContentPatternData
                if (zPlatformContentPatternData != null) {
                    // The row leaves the UI even when its string stays in tags.
                    uiHandler?.removeData(zPlatformContentPatternData)
                    // Only rows whose uniqueId is all digits have their string removed; for other
                    // ids tags is unchanged, yet the callback below still fires with the full
                    // list.
                    if (TextUtils.isDigitsOnly(zPlatformContentPatternData.uniqueId)) {
                        (tags as? ArrayList<String>)?.remove(zPlatformContentPatternData.data as? String)
                    }
                    (tags as? ArrayList<String>)?.let {
                        onCcChanged?.invoke(listKey, it)
                    }
                }

            }
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        list: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The base binding fills the list first; this then changes only the clear icon entry.
        super.bindListItem(data, list)
        list.find { viewData -> viewData.key == "ccChipClearIcon" }?.apply {
            setBasicAccessibilityData(deskCommonUtil.getString(context, R.string.DeskPortal_Accessibility_Clear))
            setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close), null)
        }
        return list
    }
}
