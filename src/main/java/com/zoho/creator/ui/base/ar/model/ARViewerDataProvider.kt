/*
 * Bundles viewer input data, viewer config and a helperClass string.
 */
package com.zoho.creator.ui.base.ar.model

class ARViewerDataProvider constructor(
    val viewerInputData: ARViewerInputData,
    val viewerConfig: ARViewerConfig,
    val helperClass: String
)
