/*
 * Reacts to a tap on a colour item by closing the tooltip, then reporting the chosen colour value
 * to the callback.
 */
package com.zoho.quartz.editor.ui

import androidx.recyclerview.widget.RecyclerView

import com.zoho.quartz.util.tooltip.Tooltip

internal class ColorSelectionClickListener(
    private val tooltip: Tooltip,
    private val callback: (Int) -> Unit
) : RecyclerViewItemClickListener<ColorsAdapter> {
    override fun onItemClicked(
        adapter: ColorsAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        tooltip.dismiss()
        // The tapped position indexes quartzColors directly, so it must fall within that list.
        callback(com.zoho.quartz.editor.ui.quartzColors[position])
    }
}
