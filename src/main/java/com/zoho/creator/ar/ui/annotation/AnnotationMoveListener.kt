package com.zoho.creator.ar.ui.annotation

import com.google.ar.sceneform.math.Vector3

/**
 * Hears an annotation node being moved by dragging: action is AnnotationNode.MOVE_STATE_START,
 * MOVE_STATE_MOVE or MOVE_STATE_END, with the annotation's local position at that point.
 */
interface AnnotationMoveListener {
    fun onAnnotationMoveAction(action: Int, annotationNode: AnnotationNode, annotationPosition: Vector3)
}
