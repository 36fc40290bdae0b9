package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.model.Point3

/** Hears taps and long presses on a model, with the point hit (and the camera's position). */
interface ModelGestureListener {
    fun onModelClicked(modelEntity: ModelEntity, hitPosition: Point3)
    fun onModelLongPressed(modelEntity: ModelEntity, hitPosition: Point3, cameraPosition: Point3)
}
