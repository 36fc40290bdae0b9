/*
 * Declares loading a model from ModelData with an optional listener, and reattaching a ModelEntity
 * to an optional Anchor.
 */
package com.zoho.creator.ar.interfaces

import com.google.ar.core.Anchor
import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.ar.model.ModelData

interface ModelLoader {
   fun loadModel(modelData: ModelData, listener: ModelEntityLoadListener?)
   fun reAttachModelEntity(entity: ModelEntity,anchor: Anchor?=null)
}
