package com.zoho.quartz.editor.ui

import com.zoho.quartz.editor.model.Shape
import com.zoho.quartz.editor.ui.events.EditEvent
import com.zoho.quartz.editor.ui.events.EventTracker
import com.zoho.quartz.editor.ui.overlay.OverlayWidget

/**
 * Records a move or resize of an overlay widget in the editor's undo history: the shape is
 * copied when the gesture starts, and one event is added when it ends with a changed shape.
 */
internal class OverlayTransformationRecorder(
    private val widget: OverlayWidget,
    private val eventTracker: EventTracker
) : OverlayWidget.OverlayTransformationStateListener {

    private var startShape: Shape? = null

    override fun onOverlayTransformationStarted() {
        startShape = widget.overlay.shape.clone()
    }

    override fun onOverlayTransformationFinished() {
        val previousShape = startShape ?: return
        startShape = null
        // Unchanged bounds end here, before a copy is made or the history is touched.
        // Shapes compare by identity, so their area bounds are compared.
        if (previousShape.areaBounds == widget.overlay.shape.areaBounds) {
            return
        }
        // The current shape is copied so that later edits to the live object do not change the
        // recorded event.
        eventTracker.addEvent(ShapeChangeEvent(widget, previousShape, widget.overlay.shape.clone()))
    }

    private class ShapeChangeEvent(
        private val widget: OverlayWidget,
        private val oldShape: Shape,
        private val newShape: Shape
    ) : EditEvent {
        override fun undo() {
            widget.setBounds(oldShape)
        }

        override fun redo() {
            widget.setBounds(newShape)
        }
    }
}
