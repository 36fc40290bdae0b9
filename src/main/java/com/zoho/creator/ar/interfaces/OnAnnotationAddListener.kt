package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.AnnotationEntity

/** Hears that an annotation asked for with addAnnotationToModel now stands on the model. */
interface OnAnnotationAddListener {
    fun onAnnotationEntityAdded(annotationEntity: AnnotationEntity)
}
