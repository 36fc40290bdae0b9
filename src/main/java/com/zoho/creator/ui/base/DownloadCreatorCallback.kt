/*
 * Runs once an access token fetch finishes: it downloads the request's encoded URL through the
 * download manager delegate and shows a short downloading toast.
 */
package com.zoho.creator.ui.base

import android.app.Activity
import android.widget.Toast
import com.zoho.creator.framework.utils.URLPair
import unnamed.AppHelper

class DownloadCreatorCallback(private val request: URLPair, private val activity: Activity) : AccessTokenFetchTask.AccessTokenFetchCallback {

    override fun onTokenFetched(headers: Map<String, String>?) {
        val url = AppHelper.toEncodedUrl(request)
        // If no file name comes from the URL, the name is the current epoch milliseconds plus
        // ".unknown".
        val name = ZCBaseUtilKt.getFileNameFromUrl(url, true) ?: "${System.currentTimeMillis()}.unknown"
        // Both the fetched headers, which may be null, and the request's own headers are passed
        // along.
        DownloadManagerDelegate.getInstance(activity).download(url, name, headers, request.headers)
        ZCToast.makeTextWithSequence(activity, "${activity.getString(R.string.photo_preview_message_downloading)}...", Toast.LENGTH_SHORT).show()
    }
}
