/*
 * Connects the tag annotation input sheet to an AR annotation entity in the viewer fragment. When
 * the sheet height changes, the fragment is asked to recenter the annotation for that height. A
 * successful input writes the entered title and description into the entity through its model
 * helper.
 */
package com.zoho.creator.ui.ar

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

class AnnotationActionTagCallback(
    private val annotationEntity: AnnotationEntity,
    private val fragment: ARViewerFragment
) : TagAnnotationInputFragmentContainerHelper {

    override fun onHeightUpdated(height: Int) {
        fragment.recenterAnnotationOnBottomSheetHeightUpdated(height, annotationEntity)
    }

    override fun onDataInputSuccess(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) {
        // This is unlike TagAnnotationEntityUpdater, which passes ModelClientActionData(false);
        // here the client action data is built with true and 1.
        annotationEntity.getModelEntity().getModelHelper().updateAnnotationData(annotationEntity, AnnotationData(tagAnnotation.title, tagAnnotation.description),
            ModelClientActionData(true, 1))
    }

    /**
     * Cancelling leaves the entity as it was and does not undo any tracked action.
     */
    override fun onDataInputCancelled(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) { }

}
