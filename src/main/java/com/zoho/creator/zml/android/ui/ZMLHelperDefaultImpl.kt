/*
 * Provides a mostly inert ZMLHelper in which most methods return null or false, or do nothing.
 * Only two calls reach outside: a page action is forwarded to an element action helper as an
 * ElementAction built from its element id, and the view for a PageEmbed is requested from a custom
 * view helper by element id. Both helpers are private fields that start as null, and the ?. calls
 * make each of these a no-op or a null result while a helper is absent.
 */
package com.zoho.creator.zml.android.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.model.GlideUrl
import com.zoho.creator.zml.android.interfaces.ZMLCustomViewHelper
import com.zoho.creator.zml.android.interfaces.ZMLElementActionHelper
import com.zoho.creator.zml.android.interfaces.ZMLHelper
import com.zoho.creator.zml.android.model.ElementAction
import com.zoho.creator.zml.android.model.PageAction
import com.zoho.creator.zml.android.model.PageEmbed
import com.zoho.creator.zml.android.model.PageSnippet
import com.zoho.creator.zml.android.util.CustomWebChromeClient
import com.zoho.creator.zml.android.util.CustomWebView

public class ZMLHelperDefaultImpl : ZMLHelper {
    private var actionHelper : ZMLElementActionHelper? = null
    private var customViewHelper : ZMLCustomViewHelper? = null

    override fun getGlideRequestManager(): RequestManager? {
        return null
    }

    override fun executePageAction(action: PageAction) {
        // Only the element id is passed on, and no other data of the PageAction reaches the
        // helper.
        actionHelper?.executeElementAction(ElementAction(action.elementID))
    }

    override fun getChromeClientHelper(): CustomWebChromeClient.WebChromeClientHelper? {
        return null
    }

    override fun getLifecycleOwner(): LifecycleOwner? {
        return null
    }

    /**
     * The value is ignored, and no GlideUrl is produced for it.
     */
    override fun transformImageUrl(value: String): GlideUrl? {
        return null
    }

    override fun getGalleryImageDownloadURL(fileName: String): GlideUrl? {
        return null
    }

    override fun getEmbedView(zcPageEmbed: PageEmbed): View? {
        // Null when no custom view helper is set or when the helper has no view for the id.
        return customViewHelper?.getCustomView(zcPageEmbed.elementId)
    }

    override fun getEmbedView(embedUrl: String, parentWidth: Int, widthSpec: Int): View? {
        return null
    }

    /**
     * Returns false without loading any data into the web view.
     */
    override fun doChangesAndLoadRichTextData(webView: CustomWebView, data: String): Boolean {
        return false
    }

    override fun getHTMLSnippetView(pageSnippet: PageSnippet, widthSpec: Int): View? {
        return null
    }

    override fun refreshEmbedView(id: String, view: Any?) {
    }

    /**
     * Returns false for every URL, so no JS widget request is handled here.
     */
    override fun handleJSWidgetRequest(webView: CustomWebView, url: String): Boolean {
        return false
    }

}
