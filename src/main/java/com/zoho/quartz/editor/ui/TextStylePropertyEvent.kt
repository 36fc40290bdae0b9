/*
 * Records a text style change on a text overlay as an undoable edit. Undo restores the earlier
 * style and redo the new one, each followed by a redraw of the widget.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.TextOverlay
import com.zoho.quartz.editor.model.TextStyle
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class TextStylePropertyEvent(
    private val overlay: TextOverlay,
    private val lastValue: TextStyle,
    private val overlayWidget: OverlayWidget,
    private val newValue: TextStyle
) : EditEvent {

    override fun undo() {
        overlay.textStyle = lastValue
        overlayWidget.invalidate()
    }

    override fun redo() {
        overlay.textStyle = newValue
        overlayWidget.invalidate()
    }

}
