package com.zoho.creator.zml.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Chrome client of the page's web views: geolocation and media permission requests go to the
 * hosting page, and a file chooser opened by web content is started from the page, whose activity
 * result is handed back through [onActivityResult].
 */
open class CustomWebChromeClient(private val helper: WebChromeClientHelper?) : WebChromeClient() {

    /** The page that hosts the web views. */
    interface WebChromeClientHelper {

        fun onFileChooserIntentStart(chromeClient: WebChromeClient)

        fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?)

        fun onPermissionRequest(request: PermissionRequest)

        fun getActivity(): Activity?

        fun getMediaCaptureFolderForWebView(): File?
    }

    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        if (helper != null) {
            helper.onGeolocationPermissionsShowPrompt(origin, callback)
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        if (helper != null) {
            helper.onPermissionRequest(request)
        } else {
            super.onPermissionRequest(request)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>,
        params: FileChooserParams
    ): Boolean {
        if (helper == null) {
            return false
        }
        // Only one chooser at a time: a new request while one is open is answered empty.
        if (filePathCallback != null) {
            callback.onReceiveValue(null)
            return true
        }
        filePathCallback = callback
        val intent = params.createIntent()
        helper.onFileChooserIntentStart(this)
        try {
            if (helper is Fragment) {
                helper.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            } else {
                helper.getActivity()!!.startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE)
            }
        } catch (e: ActivityNotFoundException) {
            filePathCallback = null
            callback.onReceiveValue(null)
        }
        return true
    }

    /** Hands the chosen files (none when cancelled) to the web content that asked for them. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            filePathCallback!!.onReceiveValue(FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    companion object {
        const val FILE_CHOOSER_REQUEST_CODE = 215
    }
}
