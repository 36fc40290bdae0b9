package com.zoho.creator.ar.model

/**
 * This class represents the annotation for the model.
 *
 * @property type The type of the annotation.
 *
 * @constructor Creates a new ModelAnnotation object with the specified type.
 */
class ModelAnnotaion(val type: Type){
    enum class Type{
        TAG
    }
    var tag: Any? = null
    /**
     * Opacity of the annotation when it is in view.
     */
    val alpha = 1f
    /**
     * Lower opacity used while the annotation is hidden behind something.
     */
    val occludedAlpha = 0.3f
    private var descriptionAlpha = 1f
    /** Data of the annotation */
    var data: AnnotationData? = null
}
