package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.ModelEntity

/** The scene holding the models: its camera control (none in AR) and model placement. */
interface SceneHelper {
    fun getCameraHelper(): CameraHelper?
    fun recenterModelInScene(modelEntity: ModelEntity)
    fun removeModelFromScene(modelEntity: ModelEntity)
}
