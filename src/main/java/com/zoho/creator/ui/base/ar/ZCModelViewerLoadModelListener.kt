/*
 * Connects asset download events to a ZCModelViewer. While a download runs or after an error, the
 * scene is hidden and the loader helper shows a message. Once the file is available, it is handed
 * to loadModelToSceneView, which shows the scene again.
 */
package com.zoho.creator.ui.base.ar

import android.view.View
import com.zoho.creator.framework.model.ar.ARModel
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ar.interfaces.ARAssetLoadListener
import java.io.File

class ZCModelViewerLoadModelListener(
    private val arModel: ARModel,
    private val zcModelViewer: ZCModelViewer
): ARAssetLoadListener {

    override fun onAssetDownloadStarted(urlPair: URLPair) {
        zcModelViewer.sceneView.visibility = View.GONE
        zcModelViewer.loaderHelper.showLoader(
            zcModelViewer.context.getString(
                R.string.ar_message_downloadingmodel
            )
        )
    }

    override fun onAssetAvailable(result: File, urlPair: URLPair, code: Int) {
        // The response code and urlPair are not used; only the file path matters for loading.
        zcModelViewer.loadModelToSceneView(arModel, result)
    }

    /**
     * The error code and message are ignored, and a generic error string is shown instead.
     */
    override fun onError(code: Int, msg: String) {
        zcModelViewer.sceneView.visibility = View.GONE
        zcModelViewer.loaderHelper.showError(
            zcModelViewer.context.getString(
                R.string.commonerror_erroroccured
            )
        )
    }
}
