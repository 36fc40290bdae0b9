/*
 * Applies the outcome of the annotation input sheet to an annotation entity. Accepted input writes
 * the new title and description through the model's helper. A cancel changes nothing. Height
 * changes let the fragment recenter the annotation.
 */
package com.zoho.creator.ui.base.ar

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

internal class AnnotationActionUpdateHelper(
    private val annotationEntity: AnnotationEntity,
    private val fragment: ARViewerFragment
) : TagAnnotationInputFragmentContainerHelper {

    override fun onDataInputSuccess(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) {
        // actionType is ignored, so every accepted input triggers the same update. This differs
        // from TagAnnotationUpdateHelper only in passing ModelClientActionData(true, 1).
        annotationEntity.modelEntity.modelHelper.updateAnnotationData(
            annotationEntity,
            AnnotationData(
                tagAnnotation.title,
                tagAnnotation.description
            ),
            ModelClientActionData(true, 1)
        )
    }

    /**
     * Unlike TagAnnotationUpdateHelper, a cancel here does not undo the fragment's last tracked
     * action.
     */
    override fun onDataInputCancelled(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) {
        //No action required
    }

    override fun onHeightUpdated(
        height: Int
    ) {
        fragment.recenterAnnotationOnBottomSheetHeightUpdated(
            height,
            annotationEntity
        )
    }
}
