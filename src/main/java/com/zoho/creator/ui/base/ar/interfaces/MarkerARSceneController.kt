/*
 * Marker-scene callbacks; each receives an ARMarkerScanHandler, so tracking can be toggled after a
 * model loads or a marker is detected.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.ar.entity.ModelEntity
import com.zoho.creator.framework.model.ar.ARModel

interface MarkerARSceneController {
    fun onMarkerModelLoaded(scanHandler: ARMarkerScanHandler, modelEntity: ModelEntity, arModel: ARModel)
    fun onMarkerDetected(scanHandler: ARMarkerScanHandler, arModel: ARModel)
}
