package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.creator.app.OAuthTokenExceedHandleActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;

import kotlin.text.StringsKt;

/**
 * The WebViewClient of OAuthTokenExceedHandleActivity (the accounts page where the user ends other
 * sign-ins): shows the page's top message on the user-logins page, and the page or the network
 * error once a page has loaded. (Once tag 1 of WebViewClientHandler.)
 */
public final class OAuthTokenExceedWebViewClient extends WebViewClient {

	public final OAuthTokenExceedHandleActivity activity;

	public OAuthTokenExceedWebViewClient(final OAuthTokenExceedHandleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView webViewParam, final String urlStringParam) {
		final OAuthTokenExceedHandleActivity oAuthTokenExceedHandleActivity = this.activity;
		// The activity may finish while a load is still in flight, so its views are left
		// alone.
		if (oAuthTokenExceedHandleActivity.isFinishing()) {
			return;
		}
		final String mUserLoginsPath = oAuthTokenExceedHandleActivity.userLoginsPath;
		// The top message shows whenever the URL contains the user-logins path, before the
		// blank-page check.
		if (StringsKt.contains((CharSequence) urlStringParam, (CharSequence) mUserLoginsPath, false)) {
			oAuthTokenExceedHandleActivity.topMessageLayout.setVisibility(View.VISIBLE);
		}
		// Empty and about:blank loads keep the progress bar and layouts as they are.
		if (urlStringParam.equals("")) {
			return;
		}
		if (urlStringParam.equals("about:blank")) {
			return;
		}
		oAuthTokenExceedHandleActivity.webViewProgressBar.setVisibility(View.GONE);
		// Exactly one of the login layout and the network error layout is made visible, chosen
		// by online state at finish time.
		final boolean onlineMode = ZCBaseUtil.isOnlineMode(oAuthTokenExceedHandleActivity);
		oAuthTokenExceedHandleActivity.webViewLayout.setVisibility(onlineMode ? View.VISIBLE : View.GONE);
		oAuthTokenExceedHandleActivity.networkErrorLayout.setVisibility(onlineMode ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onPageStarted(final WebView webView, final String s, final Bitmap bitmap) {
		// Same finishing check as onPageFinished, so a closing activity's WebView settings are not
		// changed.
		if (this.activity.isFinishing()) {
			return;
		}
		// Zoom and overview settings are changed only for pages under this prefix and stay in
		// place for later loads.
		if (StringsKt.startsWith(s, "https://login.example/", false)) {
			final WebSettings settings = webView.getSettings();
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
		}
	}
}
