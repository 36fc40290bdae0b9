package com.zoho.creator.ar.interfaces

import com.zoho.creator.ar.entity.ModelEntity

/** Hears whether a model asked of a ModelLoader was loaded into the scene. */
interface ModelEntityLoadListener {
    fun onModelEntityLoaded(modelEntity: ModelEntity)
    fun onModelEntityLoadFailed()
}
