/*
 * Connects the tag annotation input sheet to an annotation entity. A change in sheet height asks
 * the fragment to recenter the annotation. A successful input writes the title and description
 * through the entity's model helper with ModelClientActionData(false).
 */
package com.zoho.creator.ui.ar

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

class TagAnnotationEntityUpdater(
    private val annotationEntity: AnnotationEntity,
    private val fragment: ARViewerFragment
) : TagAnnotationInputFragmentContainerHelper {
    override fun onDataInputSuccess(actionType: AnnotationActionType, tagAnnotation: ARModelAnnotation) {
        // The annotation's title and description are copied into a new AnnotationData before the
        // update.
        annotationEntity.getModelEntity().getModelHelper().updateAnnotationData(annotationEntity, AnnotationData(tagAnnotation.title, tagAnnotation.description), ModelClientActionData(false))
    }

    override fun onHeightUpdated(height: Int) {
        fragment.recenterAnnotationOnBottomSheetHeightUpdated(height, annotationEntity)
    }

    override fun onDataInputCancelled(actionType: AnnotationActionType, tagAnnotation: ARModelAnnotation) {
        // Cancelling undoes the most recent action in the fragment's model actions tracker instead
        // of only discarding the input.
        fragment.getModelActionsTracker().undoLastAction(false)
    }
}
