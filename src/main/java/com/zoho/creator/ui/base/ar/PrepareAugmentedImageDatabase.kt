/*
 * Builds an ARCore augmented image database for a session. Marker images are added on the IO
 * dispatcher, and the fragment then receives the session and the finished database.
 */
package com.zoho.creator.ui.base.ar

import com.google.ar.core.AugmentedImageDatabase
import com.google.ar.core.Session
import com.zoho.creator.framework.model.ar.ARSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun prepareAugmentedImageDatabase(
    fragment: ARViewerFragment,
    arSession: Session,
    arSets: List<ARSet>
) {
    val augmentedImageDatabase = AugmentedImageDatabase(arSession)
    withContext(Dispatchers.IO) {
        fragment.addMarkerImagesToAugmentedImageDb(augmentedImageDatabase, arSets)
    }
    // Runs only after withContext returns, back on the caller's dispatcher, once every marker has
    // been added.
    fragment.onAugmentedImageDbPrepared(arSession,augmentedImageDatabase)
}
