/*
 * Callbacks from an annotation input screen to its container. They report the height the screen
 * needs, and whether input for an add, edit or delete on an annotation finished or was cancelled.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

interface TagAnnotationInputFragmentContainerHelper {
    fun onHeightUpdated(requiredHeight: Int)
    fun onDataInputSuccess(actionType: AnnotationActionType, modelAnnotation: ARModelAnnotation)
    fun onDataInputCancelled(actionType: AnnotationActionType, modelAnnotation: ARModelAnnotation)
}
