/*
 * Wraps a placed model node and tracks the annotations attached to it, along with lists of
 * gesture, action and transformation listeners. Each internal annotation event first updates this
 * entity's state (the annotation list or the annotation's positions) and then notifies the action
 * listeners. This order means listeners already see the new state, for example isValidAnnotation
 * returning true inside onAnnotationAdded. The camera's initial position is stored and handed out
 * as new Point3 objects built from the given and stored values.
 */
package com.zoho.creator.ar.entity

import com.zoho.creator.ar.interfaces.ModelActionsListener
import com.zoho.creator.ar.interfaces.ModelGestureListener
import com.zoho.creator.ar.interfaces.ModelHelper
import com.zoho.creator.ar.interfaces.ModelTranformationListener
import com.zoho.creator.ar.model.AnnotationData
import com.zoho.creator.ar.model.ModelClientActionData
import com.zoho.creator.ar.model.Point3
import com.zoho.creator.ar.ui.ModelNode

class ModelEntity(internal val node:ModelNode,modelHelper: ModelHelper) {

    private var cameraInitialPosition: Point3? = null

    private val annotations by lazy { ArrayList<AnnotationEntity>() }

    /**
     * Readable by anyone but replaced only through updateModelHelper.
     */
    var modelHelper:ModelHelper = modelHelper
        private set

    private val gestureListeners by lazy { ArrayList<ModelGestureListener>() }

    private val actionsListeners by lazy { ArrayList<ModelActionsListener>() }

    private val transformationListeners by lazy { ArrayList<ModelTranformationListener>() }

    internal fun setCameraInitialPosition(cameraPosition: Point3) {
        cameraInitialPosition = Point3(cameraPosition)
    }

    /**
     * Returns null until setCameraInitialPosition has been called; otherwise returns a new Point3
     * built from the stored value instead of the stored object itself.
     */
    fun getCameraInitialPosition(): Point3? {
        if (cameraInitialPosition != null) {
            return Point3(cameraInitialPosition!!)
        }
        return null
    }

    fun registerGestureListener(gestureListener: ModelGestureListener) {
        // Duplicate registrations (by equals) are ignored; the same rule applies to the action and
        // transformation listener lists.
        if (!gestureListeners.contains(gestureListener)) {
            gestureListeners.add(gestureListener)
        }
    }

    fun registerModelActionsListener(modelActionsListener: ModelActionsListener){
        if(!actionsListeners.contains(modelActionsListener)){
            actionsListeners.add(modelActionsListener)
        }
    }

    internal fun onModelClicked(positionData: Point3) {
        gestureListeners.forEach {
            it.onModelClicked(this, positionData)
        }
    }

    internal fun onModelLongPressed(positionData: Point3,cameraPosition: Point3){
        gestureListeners.forEach {
            it.onModelLongPressed(this,positionData,cameraPosition)
        }
    }

    internal fun onAnnotationAdded(annotationEntity: AnnotationEntity,modelClientActionData: ModelClientActionData){
        // The entity is not checked for duplicates, so adding it twice stores it twice, and a
        // single onAnnotationDeleted then removes only one entry, leaving isValidAnnotation true.
        annotations.add(annotationEntity)
        actionsListeners.forEach {
            it.onAnnotationAdded(annotationEntity,modelClientActionData)
        }
    }

    internal fun onAnnotationDeleted(annotationEntity: AnnotationEntity,modelClientActionData: ModelClientActionData){
        // If the entity is not in the list, remove changes nothing, but the listeners are still
        // notified.
        annotations.remove(annotationEntity)
        actionsListeners.forEach {
            it.onAnnotationDeleted(annotationEntity,modelClientActionData)
        }
    }

    internal fun onAnnotationMoved(annotationEntity: AnnotationEntity, newGeometryPosition: Point3,newCameraPosition: Point3,modelClientActionData: ModelClientActionData){
        // The old positions are taken as new Point3 objects before set() runs on the entity's own
        // position fields, so the listeners receive old and new arguments as separate objects.
        val oldGeometryPostion=Point3(annotationEntity.geometryPosition)
        val oldCameraPosition=Point3(annotationEntity.cameraPosition)
        annotationEntity.geometryPosition.set(newGeometryPosition)
        annotationEntity.cameraPosition.set(newCameraPosition)
        actionsListeners.forEach {
            it.onAnnotationMoved(annotationEntity,oldGeometryPostion,oldCameraPosition,newGeometryPosition,newCameraPosition,modelClientActionData)
        }
    }

    /**
     * Only forwards the event without changing any state here; either data value may be null.
     */
    internal fun onAnnotationDataUpdated(annotationEntity: AnnotationEntity, oldData: AnnotationData?, newData: AnnotationData?, modelClientActionData: ModelClientActionData){
        actionsListeners.forEach {
            it.onAnnotationDataUpdated(annotationEntity,oldData,newData,modelClientActionData)
        }
    }

    /**
     * True only between onAnnotationAdded and the matching onAnnotationDeleted for that entity.
     */
    fun isValidAnnotation(annotationEntity: AnnotationEntity):Boolean{
        return annotations.contains(annotationEntity)
    }

    fun registerModelTransformationListener(modelTranformationListener: ModelTranformationListener) {
        if(!transformationListeners.contains(modelTranformationListener)){
            transformationListeners.add(modelTranformationListener)
        }
    }

    fun updateModelHelper(modelHelper: ModelHelper){
        this.modelHelper=modelHelper
    }
}
