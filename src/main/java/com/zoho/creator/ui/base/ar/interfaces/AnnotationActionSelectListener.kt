/*
 * Reports whether add, edit or delete was picked for a given model annotation.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.model.AnnotationActionType

interface AnnotationActionSelectListener {
    fun onAnnotationActionSelected(modelAnnotation: ARModelAnnotation, actionType: AnnotationActionType)
}
