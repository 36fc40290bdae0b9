package com.zoho.creator.zml.android.interfaces;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.zoho.creator.zml.android.model.FontInfo;
import com.zoho.creator.zml.android.model.PageAction;
import com.zoho.creator.zml.android.model.PageChart;
import com.zoho.creator.zml.android.model.PageEmbed;
import com.zoho.creator.zml.android.model.PageSnippet;
import com.zoho.creator.zml.android.model.Viewer;
import com.zoho.creator.zml.android.util.CustomWebChromeClient;
import com.zoho.creator.zml.android.util.CustomWebView;

/**
 * What a ZML layout asks of its host while it is built and used: images (Glide), embedded
 * components and snippets, widget and chart requests from web views, page actions, typefaces and
 * the web chrome client's host. Every hook has a neutral default, so a host overrides only what it
 * serves (a report's record layout only supplies typefaces).
 */
public interface ZMLHelper {

    default RequestManager getGlideRequestManager() {
        return null;
    }

    default CustomWebChromeClient.WebChromeClientHelper getChromeClientHelper() {
        return null;
    }

    default LifecycleOwner getLifecycleOwner() {
        return null;
    }

    default FragmentManager getSupportFragmentManager() {
        return null;
    }

    default void executePageAction(PageAction action) {
    }

    default GlideUrl getGalleryImageDownloadURL(String fileName) {
        return null;
    }

    default GlideUrl transformImageUrl(String value) {
        return null;
    }

    default View getHTMLSnippetView(PageSnippet pageSnippet, int index) {
        return null;
    }

    default View getEmbedView(PageEmbed zcPageEmbed) {
        return null;
    }

    default View getEmbedView(String embedUrl, int width, int height) {
        return null;
    }

    default void refreshEmbedView(String id, Object view) {
    }

    default boolean handleJSWidgetRequest(CustomWebView webView, String url) {
        return false;
    }

    default boolean handleJSWidgetTask(CustomWebView webView, String task) {
        return false;
    }

    /** True when the helper loaded the rich text itself. */
    default boolean doChangesAndLoadRichTextData(CustomWebView webView, String data) {
        return false;
    }

    default View getViewerLayout(Viewer viewerElement, ViewGroup parent) {
        return null;
    }

    default Typeface getTypeface(Context context, FontInfo fontInfo) {
        return null;
    }

    default void onPreRefresh(View view) {
    }

    default void handleConnectionError(Context context, String connectionLinkName) {
    }

    default void handleChartTask(String task) {
    }

    default void handleChartFilter(PageChart pageChart) {
    }

    default GlideUrl getMediaDownloadUrl(String fieldKey, String mediaValue, String authParamsJson, int imageWidth, int imageHeight) {
        return null;
    }
}
