package com.zoho.creator.ui.base;

import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * Hands WebView downloads to the app download manager, forwarding the page cookies and user agent
 * so authenticated downloads succeed.
 */
class LoadWebViewActivity$3 implements DownloadListener {
    public final LoadWebViewActivity activity;

    public LoadWebViewActivity$3(LoadWebViewActivity loadWebViewActivity) {
        this.activity = loadWebViewActivity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The guessed name is used for both request arguments.
        String filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManagerDelegate.Request request = new DownloadManagerDelegate.Request(filename, filename);
        String cookies = CookieManager.getInstance().getCookie(url);
        request.headers.put("cookie", cookies);
        request.headers.put("User-Agent", userAgent);
        DownloadManagerDelegate.Companion.getInstance(this.activity).downloadFile(url, request);
    }
}
