/*
 * Builds an ARCore augmented-image database for a session from the marker images of the given AR
 * sets, then hands it to the fragment.
 */
package com.zoho.creator.ui.ar

import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ARViewerFragment.loadMarkerImagesIntoDb(arSession: Session, arSets: List<ARSet>) {
    val augmentedImageDatabase = AugmentedImageDatabase(arSession)
    // Images are added on the IO dispatcher, and the prepared callback runs only after that block
    // returns, back on the caller's context.
    withContext(Dispatchers.IO) {
        addMarkerImagesToAugmentedImageDb(augmentedImageDatabase, arSets)
    }
    onAugmentedImageDbPrepared(arSession, augmentedImageDatabase)
}
