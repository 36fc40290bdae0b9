/*
 * Opens the popup for one text style property of a text overlay, picked by the tapped row's
 * position, and edits overlay.textStyle in place. Colour and font style changes are reported to
 * onTextStylePropertyChanged as soon as they are picked. The size and opacity sliders only change
 * the style and redraw while dragging, and report once when the slider finishes. Each report pairs
 * a fresh copy of the style with the copy taken at the tap.
 */
package com.zoho.quartz.editor.ui

import androidx.recyclerview.widget.RecyclerView
import com.zoho.quartz.R
import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TextStyle
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

/**
 * Handles click events on the style options in the text overlay properties toolbar.
 */
internal class TextOverlayItemClickListener(
    private val overlay: TextOverlay,
    private val toolbarManager: EditorToolbarManager,
    private val options: ArrayList<Option>,
    private val overlayWidget: OverlayWidget
) : RecyclerViewItemClickListener<OptionsRecyclerViewAdapter> {
    /**
     * Every report made from this click's popup is compared against this same copy, taken before
     * the popup opened.
     */
    override fun onItemClicked(
        adapter: OptionsRecyclerViewAdapter,
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Copy of the current text style, captured once per click and passed
        // as the previous value to onTextStylePropertyChanged.
        val previousTextStyle = overlay.textStyle.copy()

        // Rows are matched by index, so the options list must keep this order. Positions past 3
        // open nothing.
        when (position) {
            0 -> { // Text color
                // The cast needs row 0 to be a ColorOption. Its colour is updated so the row shows
                // the new swatch.
                toolbarManager.showColorSelectionLayout(
                    holder.itemView,
                    overlay.textStyle.textColor,
                    { color ->
                        (options[position] as ColorOption).color = color
                        adapter.notifyDataSetChanged()
                        overlay.textStyle.textColor = color
                        // A new copy is passed as the current value, so later in-place edits to
                        // overlay.textStyle don't change what was reported.
                        toolbarManager.onTextStylePropertyChanged(
                            overlayWidget,
                            overlay,
                            overlay.textStyle.copy(),
                            previousTextStyle
                        )
                    },
                )
            }

            1 -> { // Text size
                toolbarManager.showSliderPropertyLayout(
                    holder.itemView,
                    overlay.textStyle.textSizeDp,
                    12,
                    40,
                    toolbarManager.context.getString(R.string.qz_label_text_size),
                    toolbarManager.context.getString(R.string.qz_text_size_suffix),
                    { value ->
                        overlay.textStyle.textSizeDp = value
                        // Redraws with the new size on each step without reporting. The report
                        // happens once, in the completion callback.
                        overlayWidget.invalidate()
                    },
                    { toolbarManager.onTextStylePropertyChanged(overlayWidget, overlay, overlay.textStyle.copy(), previousTextStyle) }
                )
            }

            2 -> { // Font style
                // The list is indexed by FontStyle ordinal and mapped back through
                // FontStyle.entries, so these four labels must follow the enum's order.
                val items = arrayListOf(
                    toolbarManager.context.getString(R.string.qz_font_style_regular),
                    toolbarManager.context.getString(R.string.qz_font_style_bold),
                    toolbarManager.context.getString(R.string.qz_font_style_italic),
                    toolbarManager.context.getString(R.string.qz_font_style_bold_italic)
                )
                toolbarManager.showSingleChoiceLayout(
                    holder.itemView,
                    items,
                    overlay.textStyle.fontStyle.ordinal,
                    { index ->
                        overlay.textStyle.fontStyle = TextStyle.FontStyle.entries[index]
                        toolbarManager.onTextStylePropertyChanged(
                            overlayWidget,
                            overlay,
                            overlay.textStyle.copy(),
                            previousTextStyle
                        )
                    }
                )
            }

            3 -> { // Opacity
                // fillAlpha (0 to 255) is shown as a percentage and converted back, truncating
                // both ways: alpha 128 shows as 50, and 50 is stored as 127.
                toolbarManager.showSliderPropertyLayout(
                    holder.itemView,
                    255.let { (overlay.textStyle.fillAlpha * 100 / it.toFloat()).toInt() },
                    0,
                    100,
                    toolbarManager.context.getString(R.string.qz_label_opacity),
                    "%",
                    { value -> overlay.textStyle.fillAlpha = (255 * (value / 100f)).toInt(); overlayWidget.invalidate() },
                    { toolbarManager.onTextStylePropertyChanged(overlayWidget, overlay, overlay.textStyle.copy(), previousTextStyle) }
                )
            }
        }
    }
}
