/*
 * Applies a colour picked for a mask overlay. It updates the colour option shown in the list, sets
 * the overlay's colour and reports the new and old colours to the manager.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class MaskOverlayColorSelection(
    private val overlay: MaskOverlay,
    private val colorOption: ColorOption,
    private val adapter: OptionsRecyclerViewAdapter,
    private val manager: EditorToolbarManager,
    private val overlayWidget: OverlayWidget
) : (Int) -> Unit {

    override fun invoke(color: Int) {
        // Read before the overlay changes, since it is the value the manager gets as the previous
        // colour.
        val lastColor = overlay.color
        colorOption.color = color
        adapter.notifyDataSetChanged()
        overlay.color = color
        manager.onMaskOverlayColorChanged(
            overlayWidget,
            overlay,
            overlay.color,
            lastColor
        )
    }
}
