package com.zoho.quartz.editor.ui

import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.util.tooltip.Tooltip

/**
 * Handles selection in the single-choice list popup (e.g. font style, stroke type).
 *
 * @param tooltip The tooltip that hosts this popup.
 * @param selectedPosition Index of the currently active choice; selecting the same item is a no-op.
 * @param callback Invoked with the newly selected position when the user picks a different item.
 */
class SingleChoiceItemClickListener(
    private val tooltip: Tooltip,
    private val selectedPosition: Int,
    private val callback: (Int) -> Unit
) : RecyclerViewItemClickListener<SingleChoiceRecyclerAdapter> {

    /**
     * The popup closes on every tap, including a tap on the item that is already selected.
     */
    override fun onItemClicked(
        adapter: SingleChoiceRecyclerAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Always dismiss the popup on tap
        tooltip.dismiss()

        // Notify caller only if the selection actually changed
        if (selectedPosition != position) {
            // The callback receives the tapped index, which is the same as the position in the
            // choices list passed to the popup.
            callback(position)
        }
    }
}
