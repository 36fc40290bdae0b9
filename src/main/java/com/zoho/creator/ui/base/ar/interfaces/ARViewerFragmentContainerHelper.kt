/*
 * Callbacks to the viewer's container for marker detection changes, primary or secondary actions
 * and cancel.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.framework.model.ar.ARModel

interface ARViewerFragmentContainerHelper {
    fun onMarkerDetectionStateUpdated(isDetected: Boolean)
    fun onActionButtonClicked(arModel: ARModel)
    fun onSecondaryActionButtonClicked()
    fun onCancelButtonClicked()
}
