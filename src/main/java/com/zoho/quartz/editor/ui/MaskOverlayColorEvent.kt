/*
 * Records a mask overlay colour change as an undoable edit. Undo restores the earlier colour, redo
 * reapplies the new one, and each then redraws the overlay widget.
 */
package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.MaskOverlay
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

internal class MaskOverlayColorEvent(
    private val maskOverlay: MaskOverlay,
    private val lastColor: Int,
    private val overlayWidget: OverlayWidget,
    private val newColor: Int
) : EditEvent {


    override fun undo() {
        maskOverlay.color = lastColor
        overlayWidget.invalidate()
    }


    override fun redo() {
        maskOverlay.color = newColor
        overlayWidget.invalidate()
    }
}
