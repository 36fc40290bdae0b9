/*
 * Builds a WebView for embedded content. It is focusable and has no scroll bars, with JavaScript
 * and DOM storage on, pinch zoom without on-screen controls, text zoom fixed at 100 percent, and
 * overview-mode loading. A default WebViewClient keeps navigation inside the view, and third-party
 * cookies are accepted. The instance fields hold a load state and a loaded flag that createWebView
 * does not touch.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class WebViewFactory {
    public final WebLoadState loadingState = new WebLoadState();
    public boolean isLoaded;

    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setTextZoom(100);
        // Width -1 is MATCH_PARENT; the height is 265 dp converted to pixels for this context's
        // display.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, ZCBaseUtil.dpToPxInt(context, 265)));
        webView.setWebViewClient(new WebViewClient());
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        return webView;
    }
}
