/*
 * WebViewClient whose callbacks branch on delegateTag and cast the stored owner to the matching
 * type. With tag 2, onPageFinished applies the fragment's pending Resource to its view once and
 * then clears it. With tag 0, SSL errors are reported to the renderer's callbacks, and URL loads
 * may be claimed by ElementRenderer.shouldOverrideUrl. onPageFinished with tag 1 is the one path
 * that neither acts nor calls the base method.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.report.pivot.PivotReportFragment;

/**
 * One WebViewClient shared by two owners; delegateTag picks which owner's behaviour runs, and
 * any callback not handled for that tag falls through to the default WebViewClient.
 */
public final class WebViewClientHandler extends WebViewClient {

	// Selects which owner this client serves: 0 = ElementRenderer, 2 = PivotReportFragment (the client of
	// OAuthTokenExceedHandleActivity, once tag 1, is OAuthTokenExceedWebViewClient)
	public final int delegateTag;
	/**
	 * Cast in each callback to the type that delegateTag implies; a mismatched owner throws
	 * ClassCastException.
	 */
	public final Object owner;

	public WebViewClientHandler(final Object owner, final int delegateTag) {
		super();
		this.delegateTag = delegateTag;
		this.owner = owner;
	}

	@Override
	public void onPageFinished(final WebView webViewParam, final String urlStringParam) {
		final int delegateTag = this.delegateTag;
		final Object owner = this.owner;
		if (delegateTag != 1) {
			if (delegateTag != 2) {
				super.onPageFinished(webViewParam, urlStringParam);
				return;
			} else {
				final PivotReportFragment pivotReportFragment = (PivotReportFragment) owner;
				final Resource resource = pivotReportFragment.resource;
				// A null resource means nothing is pending, so the call does nothing. The block
				// sets it back to null at the end, so each resource is handled once.
				if (resource != null) {
					final ZCBaseUtilKt instance = ZCBaseUtilKt.INSTANCE;
					final ZCBaseActivity baseActivity = pivotReportFragment.getBaseActivity();
					final View fragmentView = pivotReportFragment.fragmentView;
					// Acts like a Kotlin lateinit read: using fragmentView before it is set throws
					// an UninitializedPropertyAccessException naming mFragmentView.
					if (fragmentView == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mFragmentView");
						throw null;
					}
					ZCBaseUtilKt.handleResourceState(baseActivity, pivotReportFragment, fragmentView, resource, null);
					pivotReportFragment.updateTitleVisibility(null);
					final ReportViewModel2 viewModel = pivotReportFragment.viewModel;
					if (viewModel == null) {
						kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
						throw null;
					}
					// Set only after the resource state has been applied and the title visibility
					// updated.
					viewModel.pageRendered = true;
					pivotReportFragment.resource = null;
				}
			}
		}
	}

	@Override
	public void onReceivedSslError(final WebView webView, final SslErrorHandler sslErrorHandler, final SslError sslError) {
		// Only tag 0 sends the notification. The base handler still runs afterwards, and by
		// default it cancels the load.
		if (this.delegateTag != 0) {
			super.onReceivedSslError(webView, sslErrorHandler, sslError);
			return;
		}
		final PageHostApi callbacks = ((ElementRenderer) this.owner).callbacks;
		if (callbacks != null) {
			callbacks.notifySslError();
		}
		super.onReceivedSslError(webView, sslErrorHandler, sslError);
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest webResourceRequest) {
		if (this.delegateTag != 0) {
			return super.shouldOverrideUrlLoading(webView, webResourceRequest);
		}
		final String string = webResourceRequest.getUrl().toString();
		// Throws NullPointerException if the URL string is null.
		string.getClass();
		// True means the renderer took the URL, so the WebView must not load it itself.
		if (ElementRenderer.shouldOverrideUrl((ElementRenderer) this.owner, webView, string)) {
			return true;
		}
		return super.shouldOverrideUrlLoading(webView, webResourceRequest);
	}

	/**
	 * String overload used by the platform's deprecated callback path; it makes the same decision
	 * as the request overload.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(final WebView webView, final String str) {
		if (this.delegateTag != 0) {
			return super.shouldOverrideUrlLoading(webView, str);
		}
		str.getClass();
		// Short-circuit evaluation means the base method is only consulted when the renderer
		// declines the URL.
		return ElementRenderer.shouldOverrideUrl((ElementRenderer) this.owner, webView, str) || super.shouldOverrideUrlLoading(webView, str);
	}
}
