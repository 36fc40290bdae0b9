/*
 * Reports a finished stroke edit to the manager. It passes overlay.stroke.copy() as the new stroke
 * and the strokeValue given at construction as the previous one.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class ShapeStrokeCompletion(
    private val manager: EditorToolbarManager,
    private val overlayWidget: OverlayWidget,
    private val overlay: ShapeOverlay,
    private val strokeValue: Stroke
) : () -> Unit {

    override fun invoke() {
        manager.onStrokePropertyChanged(
            overlayWidget,
            overlay,
            overlay.stroke.copy(),
            strokeValue
        )
    }
}
