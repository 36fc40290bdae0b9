/*
 * Declares the operations for editing annotations on a loaded model: updating their data, moving
 * them, focusing on them, adding and deleting them, plus access to a SceneHelper. Every call that
 * changes an annotation takes a ModelClientActionData describing how the action originated.
 */
package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelAnnotaion
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3

interface ModelHelper {
    val sceneHelper : SceneHelper
    fun updateAnnotationData(annotationEntity: AnnotationEntity,data : AnnotationData?,clientActionData: ModelClientActionData)
    fun moveAnnotation(annotationEntity: AnnotationEntity,fromPoint: Point3,toPoint:Point3,clientActionData: ModelClientActionData)
    fun focusToAnnotation(annotationEntity: AnnotationEntity,isTemporaryFocus: Boolean,onFocused:()->Unit)
    /**
     * One overload takes a ModelAnnotaion with a point, an up point and an optional listener that
     * defaults to null; the other takes an existing AnnotationEntity.
     */
    fun addAnnotationToModel(modelEntity: ModelEntity,modelAnnotation: ModelAnnotaion, point: Point3,
                             upPoint: Point3, clientActionData: ModelClientActionData
                             ,onAnnotationAddListener: OnAnnotationAddListener? =null
    )
    fun addAnnotationToModel(modelEntity: ModelEntity,
                             annotationEntity:AnnotationEntity,
                             clientActionData: ModelClientActionData
    )
    fun deleteAnnotationFromModel(annotationEntity: AnnotationEntity
                                  ,clientActionData: ModelClientActionData
    )
}
