/*
 * Applies the outcome of the annotation input sheet for a tag annotation. Accepted input writes
 * the title and description through the model's helper. A cancel undoes the fragment's last
 * tracked action. Height changes let the fragment recenter the annotation.
 */
package com.zoho.creator.ui.base.ar

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.TagAnnotationInputFragmentContainerHelper
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

internal class TagAnnotationUpdateHelper(
    private val annotationEntity: AnnotationEntity,
    private val fragment: ARViewerFragment
) : TagAnnotationInputFragmentContainerHelper {

    override fun onDataInputSuccess(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) {
        // This is the same update as in AnnotationActionUpdateHelper, except that it passes
        // ModelClientActionData(false).
        annotationEntity.modelEntity.modelHelper.updateAnnotationData(
            annotationEntity,
            AnnotationData(
                tagAnnotation.title,
                tagAnnotation.description
            ),
            ModelClientActionData(false)
        )
    }

    override fun onDataInputCancelled(
        actionType: AnnotationActionType,
        tagAnnotation: ARModelAnnotation
    ) {
        // Reverts whatever action the tracker recorded last, so it relies on no other action being
        // tracked between opening the input and cancelling it.
        fragment.modelActionsTracker.undoLastAction(false)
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
