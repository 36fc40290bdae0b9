package com.zoho.creator.ui.base.ar.model

import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.model.components.ZCComponent

/**
 * What the AR viewer opens with: the component its models and marker sets belong to, and either
 * one model to show, or the marker sets to scan for (already fetched, or by id to fetch).
 */
open class ARViewerInputData(val zcComponent: ZCComponent) {

    var inputARModel: ARModel? = null

    var inputMarkerSetIds: List<String>? = null

    var inputMarkerSets: List<ARSet>? = null
}
