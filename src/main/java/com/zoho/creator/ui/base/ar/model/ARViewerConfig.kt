package com.zoho.creator.ui.base.ar.model

import java.io.Serializable

/**
 * What the AR viewer screen allows for one opening: its placement type, whether the user may
 * annotate the model, and which actions (done, cancel, marker scan) it shows. Everything is off
 * until the caller turns it on.
 */
class ARViewerConfig(val viewerType: ARViewerType) : Serializable {

    var isModelAnnotationAllowed: Boolean = false

    var isDoneActionEnabled: Boolean = false

    var isCancelActionEnabled: Boolean = false

    var isMarkerScanOptionEnabled: Boolean = false

    // Embedded placement: -1 = not embedded (never changes), 0 = collapsed, 1 = expanded.
    var embedState: Int = -1

    // Top bar margins in dp: start, top, end, bottom.
    var topBarMargins: IntArray = IntArray(4)

    var collapsedStateTopBarMargins: IntArray = IntArray(4)

    // Vertical field of view in degrees, and the narrower one of the collapsed state.
    var fov: Float = 75f

    var collapsedStateFov: Float = 50f
}
