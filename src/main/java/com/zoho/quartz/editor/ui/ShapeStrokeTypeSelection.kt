/*
 * Sets a shape overlay's stroke type from a chosen index, then reports the new and previous
 * strokes to the manager.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class ShapeStrokeTypeSelection(
    private val overlay: ShapeOverlay,
    private val manager: EditorToolbarManager,
    private val overlayWidget: OverlayWidget,
    private val strokeValue: Stroke
) : (Int) -> Unit {

    override fun invoke(type: Int) {
        // The index picks from Stroke.Type.values() in declaration order; one outside that range
        // throws ArrayIndexOutOfBoundsException.
        overlay.stroke.type = Stroke.Type.values()[type]
        manager.onStrokePropertyChanged(
            overlayWidget,
            overlay,
            overlay.stroke.copy(),
            strokeValue
        )
    }
}
