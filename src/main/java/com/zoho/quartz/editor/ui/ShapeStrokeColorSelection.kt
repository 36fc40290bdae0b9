/*
 * Applies a picked stroke colour to a shape overlay. It updates the colour option at the given
 * list position, then reports the change to the manager.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class ShapeStrokeColorSelection(
    private val options: ArrayList<Option>, private val position: Int,
    private val adapter: OptionsRecyclerViewAdapter,
    private val overlay: ShapeOverlay,
    private val manager: EditorToolbarManager,
    private val overlayWidget: OverlayWidget,
    private val strokeValue: Stroke
) : (Int) -> Unit {

    /**
     * The option at position must be a ColorOption, or the cast throws ClassCastException.
     */
    override fun invoke(color: Int) {
        (options[position] as ColorOption).color = color
        adapter.notifyDataSetChanged()
        overlay.stroke.strokeColor = color
        // overlay.stroke.copy() goes in as the new value and strokeValue, fixed at construction,
        // as the previous one.
        manager.onStrokePropertyChanged(
            overlayWidget,
            overlay,
            overlay.stroke.copy(),
            strokeValue
        )
    }
}
