/*
 * Sets a shape overlay's stroke width in dp and redraws the widget, without reporting anything to
 * the manager.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class ShapeStrokeWidthSelection(
    private val overlay: ShapeOverlay,
    private val overlayWidget: OverlayWidget
) : (Int) -> Unit {

    override fun invoke(width: Int) {
        overlay.stroke.strokeWidthDp = width
        overlayWidget.invalidate()
    }
}
