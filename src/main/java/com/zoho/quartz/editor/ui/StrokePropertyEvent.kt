/*
 * Records a stroke change on a shape overlay as an undoable edit. Undo restores the earlier
 * stroke, redo reinstates the new one, and each then redraws the overlay widget.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.ShapeOverlay
import com.zoho.quartz.editor.model.Stroke
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class StrokePropertyEvent(
    private val overlay: ShapeOverlay,
    private val lastValue: Stroke,
    private val overlayWidget: OverlayWidget,
    private val newValue: Stroke
) : EditEvent {


    override fun undo() {
        overlay.stroke = (lastValue)
        overlayWidget.invalidate()
    }


    override fun redo() {
        overlay.stroke = (newValue)
        overlayWidget.invalidate()
    }
}
