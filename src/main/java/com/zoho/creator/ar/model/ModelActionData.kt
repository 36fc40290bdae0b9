/*
 * Holds one recorded model action: its type code, the model and annotation involved, plus an
 * optional earlier position, camera position and annotation data.
 */
package com.zoho.creator.ar.model

import com.zoho.creator.ar.entity.AnnotationEntity
import com.zoho.creator.ar.entity.ModelEntity

/**
 * Class for saving the Model Action
 * */

class ModelActionData(val actionType:Int,val modelEntity: ModelEntity,val annotationEntity: AnnotationEntity){
    var fromPosition:Point3? = null
    var fromCameraPosition:Point3? = null
    var oldAnnotationData:AnnotationData? = null
    companion object
}
