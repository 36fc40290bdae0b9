package com.zoho.creator.ar.interfaces

import android.view.MotionEvent
import com.zoho.creator.ar.entity.AnnotationEntity

/** Hears taps, long presses and drag moves on an annotation. */
interface AnnotationGestureListener {
    /** Returns true when the tap was handled. */
    fun onAnnotationClicked(annotationEntity: AnnotationEntity, motionEvent: MotionEvent): Boolean
    fun onAnnotationLongPressed(annotationEntity: AnnotationEntity, motionEvent: MotionEvent)
    fun onAnnotationMoveStarted(annotationEntity: AnnotationEntity)
    fun onAnnotationMoveEnded(annotationEntity: AnnotationEntity)
}
