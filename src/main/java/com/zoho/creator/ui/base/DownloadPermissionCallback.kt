/*
 * Permission callback for downloads: a grant hands the request and activity to
 * downloadCreatorFile, and a denial does nothing.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback
import com.zoho.creator.framework.utils.URLPair

class DownloadPermissionCallback(private val request: URLPair, private val activity: Activity) : AppPermissionRequestCallback {

    override fun onPermissionDenied() {}

    override fun onPermissionGranted() {
        ZCBaseUtilKt.downloadCreatorFile(request, activity)
    }
}
