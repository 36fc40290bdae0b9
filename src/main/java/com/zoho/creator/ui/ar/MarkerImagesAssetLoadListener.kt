/*
 * Receives marker image download events for the viewer fragment. When an asset becomes available,
 * the fragment continues with the full list of AR sets, and the downloaded file itself is not
 * used. On an error, the message is shown through the fragment's content loader.
 */
package com.zoho.creator.ui.ar

import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import java.io.File

class MarkerImagesAssetLoadListener(
    private val fragment: ARViewerFragment,
    private val arSets: List<ARSet>
) : ARAssetLoadListener {
    override fun onAssetDownloadStarted(urlPair: URLPair) { }

    override fun onAssetAvailable(result: File, urlPair: URLPair, contentType: Int) {
        fragment.onMarkerImagesAvailable(arSets)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        fragment.contentLoaderHelper.showError(errorMsg)
    }
}
