package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3

/**
 * Hears the changes made to a model's annotations; the client action data tells whether the
 * user started the change.
 */
interface ModelActionsListener {
    fun onAnnotationAdded(annotationEntity: AnnotationEntity, modelClientActionData: ModelClientActionData)
    fun onAnnotationDeleted(annotationEntity: AnnotationEntity, modelClientActionData: ModelClientActionData)
    fun onAnnotationMoved(
        annotationEntity: AnnotationEntity, oldPosition: Point3, oldCameraPosition: Point3,
        toPosition: Point3, toCameraPosition: Point3, modelClientActionData: ModelClientActionData
    )
    fun onAnnotationDataUpdated(
        annotationEntity: AnnotationEntity, oldData: AnnotationData?, newData: AnnotationData?,
        modelClientActionData: ModelClientActionData
    )
}
