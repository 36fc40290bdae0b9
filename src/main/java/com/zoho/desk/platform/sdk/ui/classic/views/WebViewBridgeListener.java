/*
 * Adapts a ZPlatformWebViewDataBridge to the WebViewListener interface. Each callback is passed
 * straight to the bridge, whose answers decide URL overriding and request interception.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener$DefaultImpls;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

public final class WebViewBridgeListener implements WebViewListener {
	public final ZPlatformWebViewDataBridge bridge;

	public WebViewBridgeListener(ZPlatformWebViewDataBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public void onContentChanged(String content) {
		// The interface's default onContentChanged runs first, and then the bridge receives the
		// same content.
		ZDWebViewListener$DefaultImpls.onContentChanged(this, content);
		bridge.onContentChanged(content);

	}

	@Override
	public void onContentLoaded() {
		bridge.onContentLoaded();
	}

	@Override
	public void onPageFinished() {
		bridge.onPageFinished();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
		// Both overloads, one for a request and one for a plain URL string, return the bridge's
		// decision unchanged.
		return bridge.shouldOverrideUrlLoading(request);
	}

	@Override
	public boolean shouldOverrideUrlLoading(String url) {
		return bridge.shouldOverrideUrlLoading(url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
		return bridge.shouldInterceptRequest(request);
	}
}
