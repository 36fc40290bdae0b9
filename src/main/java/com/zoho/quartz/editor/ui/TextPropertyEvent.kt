/*
 * Records a text change on a text overlay as an undoable edit. Undo and redo each set the stored
 * text, redraw the widget, then tell the helper that the label changed.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class TextPropertyEvent(
    private val overlay: TextOverlay,
    private val lastValue: String,
    private val overlayWidget: OverlayWidget,
    private val manager: EditorToolbarManager,
    private val newValue: String
) : EditEvent {


    override fun undo() {
        overlay.text = lastValue
        overlayWidget.invalidate()
        // Runs after the text is set, so the helper sees the updated label.
        manager.helper.onTextOverlayLabelChanged(overlayWidget)
    }


    override fun redo() {
        overlay.text = newValue
        overlayWidget.invalidate()
        manager.helper.onTextOverlayLabelChanged(overlayWidget)
    }
}
