/*
 * Connects the Android WebView's page-load and navigation callbacks to a ContentWebView. When a
 * page starts loading, the view's page-finished flag is cleared. When it finishes, the flag is
 * set, each setting held in the view's state is pushed back into the page, the text direction is
 * sent as a script command, and the view's listener is told. Navigation decisions and request
 * interception go to that listener when one is set, and to the default WebViewClient behaviour
 * otherwise.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsBuilder;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsCommand;

import org.json.JSONObject;

import unnamed.jyb;

/**
 * Holds one ContentWebView for its whole life and reads the listener from it fresh in every
 * callback, so a listener set or cleared later takes effect on the next callback.
 */
public final class ClassicWebViewClient extends WebViewClient {
    public final ContentWebView webView;

    public ClassicWebViewClient(ContentWebView contentWebView) {
        this.webView = contentWebView;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Marks the page ready; onPageStarted clears the flag again, so it is true only between a
        // finished load and the next start.
        this.webView.setOnPageFinished$ui_builder_sdk_release(true);
        // Re-apply the stored settings now that the page is ready.
        ContentWebView contentWebView = this.webView;
        String str2 = contentWebView.state.baseUrl;
        if (str2 != null) {
            contentWebView.setBaseUrl(str2);
        }
        ContentWebView contentWebView2 = this.webView;
        Number number = contentWebView2.state.textColor;
        if (number != null) {
            contentWebView2.setTextColor(number.intValue());
        }
        ContentWebView contentWebView3 = this.webView;
        Number number2 = contentWebView3.state.textSize;
        if (number2 != null) {
            contentWebView3.setTextSize(number2.intValue());
        }
        ContentWebView contentWebView4 = this.webView;
        Number number3 = contentWebView4.state.lineHeight;
        if (number3 != null) {
            contentWebView4.setLineHeight(number3.floatValue());
        }
        ContentWebView contentWebView5 = this.webView;
        // The entry's a value is cast to CharSequence and its b value to Boolean, so anything
        // stored in this slot must hold those types or a ClassCastException is thrown here.
        jyb contentPair = contentWebView5.state.content;
        if (contentPair != null) {
            contentWebView5.setContent((CharSequence) contentPair.a, ((Boolean) contentPair.b).booleanValue());
        }
        ContentWebView contentWebView6 = this.webView;
        Number number4 = contentWebView6.state.bgColor;
        if (number4 != null) {
            contentWebView6.setBgColor(number4.intValue());
        }
        // Unlike the nullable settings around it, the editable flag and the zoom flag below are
        // applied unconditionally on every load, so their stored values also reach a fresh page.
        this.webView.setIsEditable(this.webView.state.isEditable);
        ContentWebView contentWebView7 = this.webView;
        String str3 = contentWebView7.state.hint;
        if (str3 != null) {
            contentWebView7.setHint(str3);
        }
        ContentWebView contentWebView8 = this.webView;
        // Both values of this entry are cast to Boolean before being handed to the scroll listener
        // setter.
        jyb scrollPair = contentWebView8.state.horizontalScroll;
        if (scrollPair != null) {
            contentWebView8.setHorizontalScrollListener(((Boolean) scrollPair.a).booleanValue(), ((Boolean) scrollPair.b).booleanValue());
        }
        this.webView.setZoomEnable(this.webView.state.zoomEnable);
        // JSONObject.quote wraps the direction in double quotes and escapes it, so it arrives as a
        // JavaScript string literal; for example ltr becomes "ltr" inside the command.
        ContentWebView.evaluate(this.webView, JsBuilder.build(JsCommand.SET_DIRECTION, new Object[]{JSONObject.quote(this.webView.direction)}));
        // The listener is notified last, after every stored setting has been sent to the page.
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener$ui_builder_sdk_release != null) {
            webViewListener$ui_builder_sdk_release.onPageFinished();
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A true result from the listener stops the WebView from loading the URL itself; without a
        // listener the default handling decides.
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        return webViewListener$ui_builder_sdk_release != null ? webViewListener$ui_builder_sdk_release.shouldOverrideUrlLoading(webResourceRequest) : super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        return webViewListener$ui_builder_sdk_release != null ? webViewListener$ui_builder_sdk_release.shouldOverrideUrlLoading(str) : super.shouldOverrideUrlLoading(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse shouldInterceptRequest;
        WebViewListener webViewListener$ui_builder_sdk_release = this.webView.getWebViewListener$ui_builder_sdk_release();
        // A null from the listener falls through to the default, which lets the WebView load the
        // resource normally; only a non-null response replaces it.
        return (webViewListener$ui_builder_sdk_release == null || (shouldInterceptRequest = webViewListener$ui_builder_sdk_release.shouldInterceptRequest(webResourceRequest)) == null) ? super.shouldInterceptRequest(webView, webResourceRequest) : shouldInterceptRequest;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        // Cleared at the start of each load so that code checking the flag does not treat the
        // previous page as ready while a new one loads.
        this.webView.setOnPageFinished$ui_builder_sdk_release(false);
    }
}
