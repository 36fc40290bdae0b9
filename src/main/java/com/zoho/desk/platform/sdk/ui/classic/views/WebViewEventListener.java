/*
 * Reports web view events to the input action bridge of a ClassicConfig, identified by the item
 * key and field key captured at construction. Content changes and load completion are forwarded,
 * while page-finished is ignored. URL and request decisions come from the interface defaults.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener$DefaultImpls;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.WebViewListener;

public final class WebViewEventListener implements WebViewListener {

	/**
	 * The ClassicConfig instance for this listener.
	 */
	public final ClassicConfig itemContext;
	public final String itemKey;

	public final String fieldKey;

	public WebViewEventListener(ClassicConfig classicConfig,
						 String str,
						 String str2) {
		this.itemContext = classicConfig;
		this.itemKey = str;
		this.fieldKey = str2;
	}


	@Override
	public void onContentChanged(String str) {
		// The interface default runs before the changed text is sent on as a text change.
		ZDWebViewListener$DefaultImpls.onContentChanged(this, str);

		ClassicConfig config = itemContext;
		// A null config or a null bridge drops the event.
		if (config != null) {
			ZPlatformInputActionBridge inputActionBridge = config.inputActionBridge;
			if (inputActionBridge != null) {
				inputActionBridge.onTextChange(itemKey, fieldKey, str);
			}
		}
	}

	@Override
	public void onPageFinished() {
		// Not used in this listener
	}

	@Override
	public void onContentLoaded() {

		ClassicConfig config = itemContext;
		if (config != null) {
			ZPlatformInputActionBridge inputActionBridge = config.inputActionBridge;
			if (inputActionBridge != null) {
				// Only the two keys are sent; load completion carries no content.
				inputActionBridge.onWebContentLoaded(itemKey, fieldKey);
			}
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
		// No custom URL handling is done here, so the result is whatever the interface default
		// returns.
		return ZDWebViewListener$DefaultImpls.shouldOverrideUrlLoading(this, request);
	}

	@Override
	public boolean shouldOverrideUrlLoading(String url) {
		return ZDWebViewListener$DefaultImpls.shouldOverrideUrlLoading(this, url);
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
		return ZDWebViewListener$DefaultImpls.shouldInterceptRequest(this, request);
	}

}
