/*
 * Bundles the inputs for loading a model: source Uri, optional initial camera position, Anchor and
 * AugmentedImage target.
 */
package com.zoho.creator.ar.model

import android.net.Uri
import com.google.ar.core.Anchor
import com.google.ar.core.AugmentedImage

class ModelData(val uri: Uri,
                val cameraInitialPosition: Point3?,
                val anchor:Anchor?,
                val target: AugmentedImage?
)
