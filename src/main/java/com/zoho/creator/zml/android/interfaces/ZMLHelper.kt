package com.zoho.creator.zml.android.interfaces

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.zoho.creator.zml.android.model.FontInfo
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.zml.android.model.PageChart
import com.zoho.creator.zml.android.model.PageEmbed
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.model.Viewer
import com.zoho.creator.zml.android.util.CustomWebChromeClient
import com.zoho.creator.zml.android.util.CustomWebView

/**
 * What a ZML layout asks of its host while it is built and used: images (Glide), embedded
 * components and snippets, widget and chart requests from web views, page actions, typefaces and
 * the web chrome client's host. Every hook has a neutral default, so a host overrides only what it
 * serves (a report's record layout only supplies typefaces).
 */
interface ZMLHelper {

    fun getGlideRequestManager(): RequestManager? = null

    fun getChromeClientHelper(): CustomWebChromeClient.WebChromeClientHelper? = null

    fun getLifecycleOwner(): LifecycleOwner? = null

    fun getSupportFragmentManager(): FragmentManager? = null

    fun executePageAction(action: PageAction) {
    }

    fun getGalleryImageDownloadURL(fileName: String): GlideUrl? = null

    fun transformImageUrl(value: String): GlideUrl? = null

    fun getHTMLSnippetView(pageSnippet: PageSnippet, index: Int): View? = null

    fun getEmbedView(zcPageEmbed: PageEmbed): View? = null

    fun getEmbedView(embedUrl: String, width: Int, height: Int): View? = null

    fun refreshEmbedView(id: String, view: Any?) {
    }

    fun handleJSWidgetRequest(webView: CustomWebView, url: String): Boolean = false

    fun handleJSWidgetTask(webView: CustomWebView, task: String): Boolean = false

    /** True when the helper loaded the rich text itself. */
    fun doChangesAndLoadRichTextData(webView: CustomWebView, data: String): Boolean = false

    fun getViewerLayout(viewerElement: Viewer, parent: ViewGroup): View? = null

    fun getTypeface(context: Context, fontInfo: FontInfo): Typeface? = null

    fun onPreRefresh(view: View) {
    }

    fun handleConnectionError(context: Context, connectionLinkName: String) {
    }

    fun handleChartTask(task: String) {
    }

    fun handleChartFilter(pageChart: PageChart) {
    }

    fun getMediaDownloadUrl(fieldKey: String, mediaValue: String, authParamsJson: String, imageWidth: Int, imageHeight: Int): GlideUrl? = null
}
