/*
 * Groups the viewer's input data, configuration and client helper into one holder with three
 * read-only properties.
 */
package com.zoho.creator.ui.ar.model

import com.zoho.creator.ui.base.ar.interfaces.ARClientHelper
import com.zoho.creator.ui.base.ar.model.ARViewerConfig
import com.zoho.creator.ui.base.ar.model.ARViewerInputData

/**
 * A plain class rather than a data class, so two instances are equal only if they are the same
 * object.
 */
class ARViewerDataProvider(val viewerInputData: ARViewerInputData,
                           val viewerConfig: ARViewerConfig,
                           val clientHelper: ARClientHelper)
