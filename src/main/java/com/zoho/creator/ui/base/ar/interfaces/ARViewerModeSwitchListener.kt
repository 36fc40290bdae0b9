/*
 * Receives the chosen ARViewerMode at a pre-select step and at selection.
 */
package com.zoho.creator.ui.base.ar.interfaces

import com.zoho.creator.ui.base.ar.model.ARViewerMode

interface ARViewerModeSwitchListener {
    fun onARViewerModeSelected(mode: ARViewerMode)
    fun onPreARViewerModeSelect(mode: ARViewerMode)
}
