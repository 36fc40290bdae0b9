/*
 * Builds a popup menu that lists a report's default view and then its custom filters, all in one
 * styled typeface. Every item has id 0, so the click listener tells them apart by order: order 0
 * reports null for the default, and any other order maps back to a filter. The menu is returned
 * without being shown, so the caller must display it.
 */
package com.zoho.creator.ui.report.base

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.PopupMenu

import com.zoho.creator.framework.model.components.report.ZCCustomFilter
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.report.base.interfaces.OnCustomFilterListener

class DefaultCustomFilterViewBuilder(private val context: Context) {

    fun showAsPopupMenu(
        zcReport: ZCReport,
        anchorView: View,
        listener: OnCustomFilterListener
    ): PopupMenu {
        val options = ArrayList<String>()
        options.add(zcReport.componentName)
        val customFilters: List<ZCCustomFilter> = zcReport.customFilters
        customFilters.forEach { option ->
            options.add(option.name)
        }
        val style = ZCCustomTextStyle.NORMAL
        // The same span instance is attached to the text of every menu item.
        val iconSpan = CustomTypefaceSpan(
            style.getName(),
            TypefaceManager.getInstance().getTypeface(context, style)
        )
        val popupMenu = PopupMenu(context, anchorView, Gravity.CENTER)
        val defaultOptionSS = SpannableStringBuilder(zcReport.componentName)
        defaultOptionSS.setSpan(iconSpan, 0, defaultOptionSS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        popupMenu.menu.add(0, 0, 0, defaultOptionSS)
        // The filter at index i gets order i + 1, because order 0 belongs to the report's default
        // entry.
        var order = 1
        customFilters.forEach { filter ->
            val filterText = SpannableStringBuilder(filter.name)
            filterText.setSpan(iconSpan, 0, filterText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            popupMenu.menu.add(0, 0, order++, filterText)
        }
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.order) {
                0 -> listener.onCustomFilterSelected(null)
                else -> listener.onCustomFilterSelected(customFilters[menuItem.order - 1])
            }
            // Returning true marks every click as handled.
            true
        }
        return popupMenu
    }
}
