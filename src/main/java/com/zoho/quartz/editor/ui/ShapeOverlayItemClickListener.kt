/*
 * Turns a tap in a shape overlay's stroke options list into one of three toolbar popups, chosen by
 * the tapped option's tag. Before any popup opens, a copy of the overlay's stroke is taken. That
 * copy goes to the selection or completion object, so it holds the value from before this edit.
 * Each popup starts from the overlay's current stroke value.
 */
package com.zoho.quartz.editor.ui

import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

/**
 * Handles click events on the stroke options (color, type and width) shown in the
 * overlay properties toolbar for a [ShapeOverlay].
 *
 * Each option opens the appropriate popup (colour picker, single-choice, or slider).
 */
internal class ShapeOverlayItemClickListener(
    private val overlay: ShapeOverlay,
    private val options: ArrayList<Option>,
    private val toolbarManager: EditorToolbarManager,
    private val overlayWidget: OverlayWidget
) : RecyclerViewItemClickListener<OptionsRecyclerViewAdapter> {

    override fun onItemClicked(
        adapter: OptionsRecyclerViewAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Copy of the current stroke, passed on as the previous value
        val previousStroke = overlay.stroke.copy()

        // The branch is picked by the option's tag, not its position, so reordering the list
        // doesn't change which popup opens. A tag that matches none of the branches opens nothing.
        when ((options[position] as Option).tag) {

            2010 -> { // Stroke color
                toolbarManager.showColorSelectionLayout(
                    holder.itemView,
                    overlay.stroke.strokeColor,
                    ShapeStrokeColorSelection(
                        options, position, adapter, overlay, toolbarManager, overlayWidget, previousStroke
                    )
                )
            }

            2011 -> { // Stroke type
                // The popup's initial index is the stroke type's ordinal, so these labels must
                // stay in the enum's declaration order.
                val choices = arrayListOf(
                    toolbarManager.context.getString(R.string.qz_stroke_type_solid),
                    toolbarManager.context.getString(R.string.qz_stroke_type_dashed)
                )
                toolbarManager.showSingleChoiceLayout(
                    holder.itemView,
                    choices,
                    overlay.stroke.type.ordinal,
                    ShapeStrokeTypeSelection(
                        overlay, toolbarManager, overlayWidget, previousStroke
                    )
                )
            }

            2012 -> { // Stroke width
                // Width is offered from 1 to 6. Live changes go to ShapeStrokeWidthSelection,
                // while only ShapeStrokeCompletion gets the previous stroke. The label cast
                // requires the tapped option to be a DefaultOption.
                toolbarManager.showSliderPropertyLayout(
                    holder.itemView,
                    overlay.stroke.strokeWidthDp,
                    1,
                    6,
                    (options[position] as DefaultOption).label,
                    toolbarManager.context.getString(R.string.qz_text_size_suffix),
                    ShapeStrokeWidthSelection(overlay, overlayWidget),
                    ShapeStrokeCompletion(
                        toolbarManager, overlayWidget, overlay, previousStroke
                    )
                )
            }
        }
    }
}
