/*
 * Turns a tap in the mask options list into a mask type selection for the manager.
 */
package com.zoho.quartz.editor.ui

import androidx.recyclerview.widget.RecyclerView

import com.zoho.quartz.editor.model.MaskOverlay

internal class MaskTypeClickListener(
    private val maskOptions: ArrayList<Option>,
    private val manager: EditorToolbarManager
) : RecyclerViewItemClickListener<OptionsRecyclerViewAdapter> {


    override fun onItemClicked(
        adapter: OptionsRecyclerViewAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Out-of-range positions, options without a tag and tags that are not a
        // MaskOverlay.MaskType all return without reaching the manager.
        val option: Option = maskOptions.getOrNull(position) ?: return
        val tag = option.tag ?: return
        if (tag is MaskOverlay.MaskType) {
            manager.onMaskTypeSelected(tag)
        }
    }
}
