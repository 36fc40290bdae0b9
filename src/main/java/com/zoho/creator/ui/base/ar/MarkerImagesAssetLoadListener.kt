/*
 * Relays marker image download events to the fragment. An available asset hands the whole arSets
 * list to onMarkerImagesAvailable. An error shows its message through the content loader. Download
 * starts are ignored.
 */
package com.zoho.creator.ui.base.ar

import com.zoho.creator.framework.model.ar.ARSet
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import java.io.File

internal class MarkerImagesAssetLoadListener(
    private val fragment: ARViewerFragment,
    private val arSets : List<ARSet>
) : ARAssetLoadListener {

    /**
     * The file, URL pair and id are unused, so every available asset triggers the same call with
     * the full list.
     */
    override fun onAssetAvailable(downloadedFile: File, urlPair: URLPair, id: Int) {
        fragment.onMarkerImagesAvailable(arSets)
    }

    override fun onAssetDownloadStarted(urlPair: URLPair) {

    }

    override fun onError(errorCode: Int, msg: String) {
        fragment.contentLoaderHelper.showError(msg)
    }
}
